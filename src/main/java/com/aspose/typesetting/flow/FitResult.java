/*
 * An immutable pair: the width a line may take and how much of it floats take away. LineFitter
 * builds it as its result.
 */
package com.aspose.typesetting.flow;

/**
 * The width a line may take and how much of it floats beside the line take away.
 */
public class FitResult
{
    private final int width;
    private final int reduction;

    public FitResult(int width, int reduction)
    {
        this.width = width;
        this.reduction = reduction;
    }

    public int getWidth()
    {
        return width;
    }

    public int getReduction()
    {
        return reduction;
    }
}
