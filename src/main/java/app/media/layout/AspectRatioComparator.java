/*
 * Serves two orderings chosen at construction. Mode 0 ranks Rational aspect ratios against a
 * fitted reference region, and mode 1 orders events by a given comparator with creation time as
 * the tie-break. The two Object fields change meaning with the mode: in mode 0 they hold the
 * destination ratio and the fitted region, and in mode 1 the event repository and the base
 * comparator. fitRect reads the destination ratio, so it needs a mode 0 instance.
 */
package app.media.layout;

import android.graphics.RectF;
import android.util.Rational;

import app.sync.EventRepository;
import com.renmefen.app.data.models.EventApiItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares aspect ratios by how well their fitted rectangles cover the reference region, or events
 * by a base comparator and then by creation time, newest first.
 *
 * <p>A ratio whose fitted rectangle covers the region wins over one that does not. Two covering
 * ratios are ordered by area; two non-covering ones by their intersection with the region.
 */
public final class AspectRatioComparator implements Comparator {
    public final int mode;
    public final Object mDestAspectRatio;
    public final Object mRoiForFillRatio;

    public AspectRatioComparator(Comparator comparator, EventRepository repository) {
        this.mode = 1;
        this.mRoiForFillRatio = comparator;
        this.mDestAspectRatio = repository;
    }

    public AspectRatioComparator(Rational ratio, Rational doopt) {
        this.mode = 0;
        // The destination ratio must be set before fitRect runs on the next line, because fitRect
        // reads it; a null doopt falls back to 4:3.
        this.mDestAspectRatio = doopt == null ? new Rational(4, 3) : doopt;
        this.mRoiForFillRatio = fitRect(ratio);
    }

    /**
     * Multiplies the smaller width by the smaller height; this equals the overlap area because the
     * rectangles from fitRect all start at the origin.
     */
    public static float intersectionArea(RectF first, RectF second) {
        float area;
        float roiWidth;
        if (first.width() < second.width()) {
            area = first.width();
        } else {
            area = second.width();
        }
        if (first.height() < second.height()) {
            roiWidth = first.height();
        } else {
            roiWidth = second.height();
        }
        return area * roiWidth;
    }

    /**
     * Fits the given ratio inside the destination's numerator-by-denominator box, matching it on
     * one side. With a 4:3 destination, 16:9 keeps width 4 and gets height 9 * 4 / 16 = 2.25,
     * while 1:1 keeps height 3 and gets width 1 * 3 / 1 = 3.
     */
    public RectF fitRect(Rational aspectRatio) {
        Rational destAspectRatio = (Rational) this.mDestAspectRatio;
        if (aspectRatio.floatValue() == destAspectRatio.floatValue()) {
            return new RectF(0.0f, 0.0f, destAspectRatio.getNumerator(), destAspectRatio.getDenominator());
        }
        if (aspectRatio.floatValue() > destAspectRatio.floatValue()) {
            float denominator = (float) aspectRatio.getDenominator() * destAspectRatio.getNumerator() / aspectRatio.getNumerator();
            return new RectF(0.0f, 0.0f, destAspectRatio.getNumerator(), denominator);
        }
        float numerator = (float) aspectRatio.getNumerator() * destAspectRatio.getDenominator() / aspectRatio.getDenominator();
        return new RectF(0.0f, 0.0f, numerator, destAspectRatio.getDenominator());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (this.mode) {
            case 0:
                {
                    Rational lhsRatio = (Rational) lhs;
                    Rational rhsRatio = (Rational) rhs;
                    if (lhsRatio.equals(rhsRatio)) {
                        return 0;
                    }
                    RectF lhsRect = fitRect(lhsRatio);
                    RectF rhsRect = fitRect(rhsRatio);
                    RectF roi = (RectF) this.mRoiForFillRatio;
                    boolean lhsContains = lhsRect.width() >= roi.width() && lhsRect.height() >= roi.height();
                    boolean rhsContains = rhsRect.width() >= roi.width() && rhsRect.height() >= roi.height();
                    // With a region of 4 x 2.25 (16:9 against 4:3), a 4:3 candidate (4 x 3) covers
                    // it and a 1:1 candidate (3 x 3) does not, so 4:3 sorts first. Between two
                    // covering candidates, the smaller area sorts first.
                    if (lhsContains && rhsContains) {
                        float lhsArea = lhsRect.width() * lhsRect.height();
                        float rhsArea = rhsRect.width() * rhsRect.height();
                        return (int) Math.signum(lhsArea - rhsArea);
                    }
                    if (lhsContains) {
                        return -1;
                    }
                    if (rhsContains) {
                        return 1;
                    }
                    // Negated so that, when neither candidate covers the region, the larger
                    // overlap sorts first; signum reduces the float difference to -1, 0 or 1.
                    return -(int) Math.signum(intersectionArea(lhsRect, roi) - intersectionArea(rhsRect, roi));
                }
            default:
                {
                    int result = ((Comparator) this.mRoiForFillRatio).compare(lhs, rhs);
                    if (result == 0) {
                        // Equal items: the newer creation time comes first.
                        String createdAt = ((EventApiItem) rhs).getCreatedAt();
                        EventRepository repository = (EventRepository) this.mDestAspectRatio;
                        // Passing rhs first reverses the order: lhs at 200 and rhs at 100 gives
                        // compareValues(100, 200) < 0, which places lhs first.
                        result = ComparisonsKt.compareValues(repository.parseTimestamp(createdAt),
                                repository.parseTimestamp(((EventApiItem) lhs).getCreatedAt()));
                    }
                    return result;
                }
        }
    }
}
