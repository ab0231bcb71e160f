package com.aspose.slides.ms.pbdb106a0;

public interface ai<T> {

	int do__2(T x, T y);
}
