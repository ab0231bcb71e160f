/*
 * Converts a slide's transition settings between a stored TransitionData record and the
 * ISlideShowTransition model, in both directions. readTransition fills the model from the record's
 * flag bits, sound id, effect type, direction and speed bytes, and writeTransition does the
 * reverse and then commits the record. Flags are addressed by letter, with bit position equal to
 * the letter's distance from 'A'. The transitionTypes table turns a stored effect type index into
 * a model type when reading, and a reverse index lookup turns it back when writing. Direction
 * details depend on the type, so applyDirection and writeDirection run only after the type is
 * known.
 */
package com.aspose.slides;

import com.aspose.slides.ms.system.FrameArrayHelper;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ppt.SoundEntry;
import com.aspose.slides.ppt.TextRecord;
import com.aspose.slides.ppt.TransitionData;

class SlideTransitionConverter {
    // Maps the stored effect type (index) to the transition type.
    private static final int[] transitionTypes = new int[28];

    /**
     * Reads the record in ctx into the slide's existing transition object. Each setting is applied
     * in turn: hidden state, advance timing, sound, loop and sound mode, type, the direction
     * details for that type, and speed.
     */
    public static void readTransition(SlideContext ctx) {
        BaseSlide slide = ctx.getSlide();
        PresentationContext pctx = ctx.getPresentationContext();
        TransitionData transition = ctx.getTransition();
        ISlideShowTransition result = slide.getSlideShowTransition();

        // With no record, the method returns before touching the slide, so the hidden state and
        // the transition keep whatever values they already had.
        if (transition == null) {
            return;
        }

        if (slide instanceof Slide) {
            ((Slide)slide).setHidden(getFlag(transition, 'C'));
        }

        // The stored advance time counts only when flag 'K' is set; otherwise the model gets 0
        // whatever time the record holds.
        result.setAdvanceAfterTime(getFlag(transition, 'K') ? Operators.castToUInt32(Integer.valueOf(transition.getAdvanceTime()), 9) : 0);
        result.setAdvanceOnClick(getFlag(transition, 'A'));

        // A sound id of 0 means no sound. The sound is attached only when its entry exists and holds data.
        if (transition.getSoundId() != 0) {
            SoundEntry sound = pctx.getDocument().getContainer().getSounds().findById(transition.getSoundId());
            if (sound != null && sound.getData() != null) {
                ((SlideShowTransition)result).getSoundReference().setId(Operators.castToUInt32(transition.getSoundId(), 9));
                result.setSound(pctx.createAudio(sound));
                // A sound loaded from the document's sound collection is marked as not built in.
                result.setSoundIsBuiltIn(false);
            }
        }

        result.setSoundLoop(getFlag(transition, 'G'));
        // Flag 'I' is tested first, so a record with both 'I' and 'E' set reads as mode 1; with
        // neither set the mode is -1.
        if (getFlag(transition, 'I'))
            result.setSoundMode(1);
        else if (getFlag(transition, 'E'))
            result.setSoundMode(0);
        else
            result.setSoundMode(-1);

        // The effect type byte indexes transitionTypes, and any value at or past the table's 28
        // entries falls back to type 0. For example, a stored 2 gives type 1, and a stored 27
        // gives type 3.
        result.setType((Operators.castToInt32(Byte.valueOf(transition.getEffectType()), 6) < transitionTypes.length) ? transitionTypes[Operators.castToInt32(Byte.valueOf(transition.getEffectType()), 6)] : 0);

        // This must follow setType, because applyDirection picks its branch from result.getType()
        // and casts result.getValue() to the class that type uses.
        applyDirection(result, transition);

        // The stored speed runs in the opposite order to the model's, so stored 0 becomes 2 and
        // stored 2 becomes 0. Any other stored value leaves the model's speed unchanged.
        switch (transition.getSpeed()) {
            case 0:
                result.setSpeed(2);
                break;
            case 1:
                result.setSpeed(1);
                break;
            case 2:
                result.setSpeed(0);
                break;
        }
    }

    /**
     * Writes the slide's transition model into the record behind ctx. It mirrors readTransition's
     * mappings, so a record that is read and then written gives back the same flags and codes for
     * the cases both methods handle.
     */
    public static void writeTransition(WriteContext ctx) {
        BaseSlide slide = ctx.getSlide();
        TextRecord slideTextRec = (TextRecord)ctx.getRecord();
        ResourceContext rctx = ctx.getResources();

        ISlideShowTransition trans = slide.getSlideShowTransition();

        slideTextRec.setChanged(true);

        TransitionData transitionData = slideTextRec.getTransition();

        // The hidden bit follows the slide's hidden state.
        if (slide instanceof Slide) {
            // This bit is written even when there is no transition, so hiding a slide still
            // reaches the record.
            setFlag(transitionData, 'C', ((Slide)slide).getHidden());
        }

        // Transition fields are written only when there is a transition type or a sound.
        if (trans.getType() != 0 || trans.getSound() != null) {
            // The time is stored as is, and flag 'K' is set only when it is nonzero;
            // readTransition then restores the time only when 'K' is set.
            transitionData.setAdvanceTime(Operators.castToInt32(trans.getAdvanceAfterTime(),10));

            setFlag(transitionData, 'K', Operators.castToUInt32(Long.valueOf(trans.getAdvanceAfterTime())
                    , 10) != 0);

            setFlag(transitionData, 'A', trans.getAdvanceOnClick());
            // With no sound, the record's existing sound id is left as it was rather than being
            // cleared.
            if (trans.getSound() != null) {
                transitionData.setSoundId(SoundEncoder.encode(trans.getSound(), rctx));
            }

            setFlag(transitionData, 'G', trans.getSoundLoop());

            // Inverse of the read logic: mode 1 sets only 'I', mode 0 sets only 'E', and mode -1
            // clears both. Other modes leave both bits as they were.
            switch (trans.getSoundMode()) {
                case -1:
                    setFlag(transitionData, 'I', false);
                    setFlag(transitionData, 'E', false);
                    break;
                case 0:
                    setFlag(transitionData, 'I', false);
                    setFlag(transitionData, 'E', true);
                    break;
                case 1:
                    setFlag(transitionData, 'I', true);
                    setFlag(transitionData, 'E', false);
                    break;
            }
            // A nonzero type is stored as its index in transitionTypes, and type 0 is stored as
            // 255. Type 9 appears at both index 6 and index 23, so writeDirection, called next,
            // rewrites the effect type for type 9. That is why it must run after this line.
            transitionData.setEffectType((trans.getType() != (0)) ? Operators.castToByte(Integer.valueOf(FrameArrayHelper.indexOf(FrameArrayHelper.asArray(transitionTypes), Integer.valueOf(trans.getType()))), 9) : Operators.castToByte(Integer.valueOf(255), 9));
            writeDirection(trans, transitionData);

            // Same reversed speed order as in readTransition: model 0 is stored as 2 and model 2
            // as 0.
            switch (trans.getSpeed()) {
                case 0:
                    transitionData.setSpeed((byte)2);
                    break;
                case 1:
                    transitionData.setSpeed((byte)1);
                    break;
                case 2:
                    transitionData.setSpeed((byte)0);
                    break;
            }
        }
        // Commit runs on every path, including when only the hidden bit changed.
        transitionData.commit();
    }

    /**
     * Tests one bit of the record's flags. For example, 'C' gives position 2 and mask 4, and 'K'
     * gives position 10 and mask 1024.
     */
    private static boolean getFlag(TransitionData transitionData, char c) {
        // 0 based.
        int pos = Operators.castToInt32(c, 4) - Operators.castToInt32('A', 4);
        return (transitionData.getFlags() & (1 << pos)) != 0;
    }

    private static void setFlag(TransitionData transitionData, char c, boolean value) {
        // 0 based.
        int pos = Operators.castToUInt16((1 << (c - 'A')), 9);

        if (value) {
            transitionData.setFlags(Operators.castToUInt16((Operators.castToInt32(transitionData.getFlags(),8)) | (Operators.castToInt32(pos,8)), 9));
        } else {
            // Clearing ANDs with the mask's complement cut to 16 bits. For 'I' that is 0xFEFF, so
            // every other flag bit is kept.
            transitionData.setFlags(Operators.castToUInt16((Operators.castToInt32(transitionData.getFlags(),8)) & (Operators.castToInt32(Operators.castToUInt16(~(Operators.castToInt32(pos,8)),8),8)), 9));
        }
    }

    /**
     * Fills in the direction details of the transition object for the type already set on result.
     * Direction codes a case does not list leave the object's current value unchanged, and types
     * with no case get no direction details at all.
     */
    private static void applyDirection(ISlideShowTransition result, TransitionData transitionData) {
        switch (result.getType()) {
            // For type 1 the codes are swapped: stored 0 becomes direction 1, and stored 1 becomes
            // direction 0.
            case 1: {
                OrientationTransition transition = Operators.cast(result.getValue(), OrientationTransition.class);
                switch (transitionData.getEffectDirection()) {
                    case 0:
                        transition.setDirection((byte) 1);
                        break;
                    case 1:
                        transition.setDirection((byte) 0);
                        break;
                }
                break;
            }
            case 2:
            case 4: {
                OrientationTransition transition = Operators.cast(result.getValue(), OrientationTransition.class);
                switch (transitionData.getEffectDirection()) {
                    case 0:
                        transition.setDirection((byte) 0);
                        break;
                    case 1:
                        transition.setDirection((byte) 1);
                        break;
                }
                break;
            }
            case 20:
            case 13: {
                // For types 20 and 13, codes 0 and 1 carry over unchanged, while codes 2 and 3 are
                // swapped.
                SideDirectionTransition transition = Operators.cast(result.getValue(), SideDirectionTransition.class);
                switch (transitionData.getEffectDirection()) {
                    case 0:
                        transition.setDirection(0);
                        break;
                    case 1:
                        transition.setDirection(1);
                        break;
                    case 2:
                        transition.setDirection(3);
                        break;
                    case 3:
                        transition.setDirection(2);
                        break;
                }
                break;
            }
            case 21: {
                InOutTransition transition = Operators.cast(result.getValue(), InOutTransition.class);
                switch (transitionData.getEffectDirection()) {
                    case 0:
                        transition.setDirection(1);
                        break;
                    case 1:
                        transition.setDirection(0);
                        break;
                }
                break;
            }
            case 9: {
                OptionalBlackTransition transition = Operators.cast(
                        result.getValue(), OptionalBlackTransition.class);
                // For type 9, the from-black choice comes from the effect type rather than the
                // direction: effect type 6 means true and effect type 23 means false. This is why
                // the table maps both indices to 9.
                transition.setFromBlack(Operators.castToInt32(Byte.valueOf(transitionData.getEffectType()), 6) == 6);
                break;
            }
            case 6: {
                OptionalBlackTransition transition = Operators.cast(
                        result.getValue(), OptionalBlackTransition.class);
                transition.setFromBlack(Operators.castToInt32(Byte.valueOf(transitionData.getEffectDirection()), 6) == 1);
                break;
            }
            case 15: {
                OrientationTransition transition = Operators.cast(result.getValue(), OrientationTransition.class);
                switch (transitionData.getEffectDirection()) {
                    case 0:
                        transition.setDirection((byte) 0);
                        break;
                    case 1:
                        transition.setDirection((byte) 1);
                        break;
                }
                break;
            }
            case 19: {
                WheelTransition transition = Operators.cast(
                        result.getValue(), WheelTransition.class);
                // Only codes 1, 2, 3, 4 and 8 are copied as the spoke count. Any other code keeps
                // the wheel's existing spokes.
                if (Operators.castToInt32(Byte.valueOf(transitionData.getEffectDirection()), 6) == 1
                        || Operators.castToInt32(Byte.valueOf(transitionData.getEffectDirection()), 6) == 2
                        || Operators.castToInt32(Byte.valueOf(transitionData.getEffectDirection()), 6) == 3
                        || Operators.castToInt32(Byte.valueOf(transitionData.getEffectDirection()), 6) == 4
                        || Operators.castToInt32(Byte.valueOf(transitionData.getEffectDirection()), 6) == 8) {
                    transition.setSpokes(Operators.castToUInt32(transitionData.getEffectDirection(),6));
                }
                break;
            }
            case 5:
            case 12: {
                // Maps codes 0 to 7 onto eight directions. For example, stored 4 gives direction
                // 1, and writeDirection maps direction 1 back to 4.
                EightDirectionTransition transition = Operators.cast(result.getValue(), EightDirectionTransition.class);
                switch (transitionData.getEffectDirection()) {
                    case 0:
                        transition.setDirection(4);
                        break;
                    case 1:
                        transition.setDirection(5);
                        break;
                    case 2:
                        transition.setDirection(7);
                        break;
                    case 3:
                        transition.setDirection(6);
                        break;
                    case 4:
                        transition.setDirection(1);
                        break;
                    case 5:
                        transition.setDirection(3);
                        break;
                    case 6:
                        transition.setDirection(0);
                        break;
                    case 7:
                        transition.setDirection(2);
                        break;
                }
                break;
            }
            case 17: {
                CornerDirectionTransition transition = Operators.cast(
                        result.getValue(), CornerDirectionTransition.class);
                // Only codes 4 to 7 are handled, with the same mapping that types 5 and 12 use for
                // those codes; codes 0 to 3 leave the direction unchanged.
                switch (transitionData.getEffectDirection()) {
                    case 4:
                        transition.setDirection(1);
                        break;
                    case 5:
                        transition.setDirection(3);
                        break;
                    case 6:
                        transition.setDirection(0);
                        break;
                    case 7:
                        transition.setDirection(2);
                        break;
                }
                break;
            }
            case 16: {
                SplitTransition transition = Operators.cast(
                        result.getValue(), SplitTransition.class);
                // One code sets two fields. Codes 0 and 1 give orientation 0, codes 2 and 3 give
                // orientation 1, and within each pair the even code gives direction 1 and the odd
                // code gives direction 0.
                switch (transitionData.getEffectDirection()) {
                    case 0:
                        transition.setOrientation(0);
                        transition.setDirection(1);
                        break;
                    case 1:
                        transition.setOrientation(0);
                        transition.setDirection(0);
                        break;
                    case 2:
                        transition.setOrientation(1);
                        transition.setDirection(1);
                        break;
                    case 3:
                        transition.setOrientation(1);
                        transition.setDirection(0);
                        break;
                }
                break;
            }
        }
    }

    /**
     * Inverse of applyDirection: it encodes the transition object's direction details as the
     * record's effect direction byte, and for type 9 as the effect type.
     */
    private static void writeDirection(ISlideShowTransition trans, TransitionData transitionData) {
        switch (trans.getType()) {
            case 1: {
                OrientationTransition transition = Operators.cast(trans.getValue(), OrientationTransition.class);

                // Direction 0 is stored as 1 and any other direction as 0, matching the swapped
                // read mapping for type 1.
                transitionData.setEffectDirection(Operators.castToByte((transition.getDirection() == 0) ? 1 : 0, 9));

                break;
            }
            case 2: case 4: case 15: {
                OrientationTransition transition = Operators.cast(trans.getValue(), OrientationTransition.class);

                transitionData.setEffectDirection(Operators.castToByte((transition.getDirection() == 1) ? 1 : 0,9));

                break;
            }
            case 20: case 13: {
                SideDirectionTransition transition = Operators.cast(trans.getValue(), SideDirectionTransition.class);

                switch (transition.getDirection()) {
                    case 0:
                        transitionData.setEffectDirection((byte)0);
                        break;
                    case 1:
                        transitionData.setEffectDirection((byte)1);
                        break;
                    case 2:
                        transitionData.setEffectDirection((byte)3);
                        break;
                    case 3:
                        transitionData.setEffectDirection((byte)2);
                        break;
                }
                break;
            }
            case 21: {
                InOutTransition transition = Operators.cast(trans.getValue(), InOutTransition.class);

                transitionData.setEffectDirection(Operators.castToByte((transition.getDirection() == 0) ? 1 : 0, 9));

                break;
            }
            case 9: {
                OptionalBlackTransition transition = Operators.cast(trans.getValue(), OptionalBlackTransition.class);

                // Overrides the effect type from the table lookup: from black is stored as 6 and
                // otherwise as 23. The direction is forced to 0, since reading type 9 ignores it.
                transitionData.setEffectType(Operators.castToByte((transition.getFromBlack()) ? 6 : 23, 9));
                transitionData.setEffectDirection((byte)0);

                break;
            }
            case 6: {
                OptionalBlackTransition transition = Operators.cast(trans.getValue(), OptionalBlackTransition.class);

                transitionData.setEffectDirection(Operators.castToByte((transition.getFromBlack()) ? 1 : 0, 9));

                break;
            }
            case 19: {
                WheelTransition transition = Operators.cast(trans.getValue(), WheelTransition.class);
                // The spoke count is stored directly as the direction byte. When reading, it is
                // restored only for 1, 2, 3, 4 or 8.
                transitionData.setEffectDirection(Operators.castToByte(transition.getSpokes(), 10));
                break;
            }
            case 5: case 12: {
                EightDirectionTransition transition = Operators.cast(trans.getValue(), EightDirectionTransition.class);
                switch (transition.getDirection()) {
                    case 0:
                        transitionData.setEffectDirection((byte)6);
                        break;
                    case 1:
                        transitionData.setEffectDirection((byte)4);
                        break;
                    case 2:
                        transitionData.setEffectDirection((byte)7);
                        break;
                    case 3:
                        transitionData.setEffectDirection((byte)5);
                        break;
                    case 4:
                        transitionData.setEffectDirection((byte)0);
                        break;
                    case 5:
                        transitionData.setEffectDirection((byte)1);
                        break;
                    case 6:
                        transitionData.setEffectDirection((byte)3);
                        break;
                    case 7:
                        transitionData.setEffectDirection((byte)2);
                        break;
                }
                break;
            }
            case 17: {
                CornerDirectionTransition transition = Operators.cast(trans.getValue(), CornerDirectionTransition.class);
                switch (transition.getDirection()) {
                    case 0:
                        transitionData.setEffectDirection((byte)6);
                        break;
                    case 1:
                        transitionData.setEffectDirection((byte)4);
                        break;
                    case 2:
                        transitionData.setEffectDirection((byte)7);
                        break;
                    case 3:
                        transitionData.setEffectDirection((byte)5);
                        break;
                }
                break;
            }
            case 16: {
                SplitTransition transition = Operators.cast(trans.getValue(), SplitTransition.class);
                // For orientation 0, direction 0 gives code 1 and direction 1 gives code 0; the
                // other orientation gives codes 3 and 2. This undoes the split mapping in
                // applyDirection.
                if (transition.getOrientation() == 0)
                    transitionData.setEffectDirection(Operators.castToByte(transition.getDirection() == 0 ? 1 : 0, 9));
                else
                    transitionData.setEffectDirection(Operators.castToByte(transition.getDirection() == 0 ? 3 : 2, 9));

                break;
            }
        }
    }

    static {
        // Fills the index-to-type table used by both methods. Entries left unset stay 0, and a new
        // mapping must keep each nonzero type's first index as the code writeTransition should
        // emit.
        transitionTypes[0] = 6;
        transitionTypes[1] = 14;
        transitionTypes[2] = 1;
        transitionTypes[3] = 2;
        transitionTypes[4] = 5;
        transitionTypes[5] = 8;
        transitionTypes[6] = 9;
        transitionTypes[7] = 12;
        transitionTypes[8] = 15;
        transitionTypes[9] = 17;
        transitionTypes[10] = 20;
        transitionTypes[11] = 21;
        transitionTypes[13] = 16;
        transitionTypes[17] = 7;
        transitionTypes[18] = 11;
        transitionTypes[19] = 18;
        transitionTypes[20] = 13;
        transitionTypes[21] = 4;
        transitionTypes[22] = 10;
        transitionTypes[23] = 9;
        transitionTypes[26] = 19;
        transitionTypes[27] = 3;
    }
}
