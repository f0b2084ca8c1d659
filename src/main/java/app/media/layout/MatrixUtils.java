package app.media.layout;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Size;

import androidx.core.util.Preconditions;

/**
 * Utility class for manipulating matrix.
 */
public abstract class MatrixUtils {
    /**
     * Normalized space spans -1 to 1 on both axes, so rotation and mirroring act about the centre.
     * RectF is mutable, and this instance is shared by every caller.
     */
    public static final RectF NORMALIZED_RECT = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    /**
     * Builds a matrix that maps {@code originalSpaceRect} to {@code unifiedSpaceRect} through the
     * normalized space, applying the rotation and an optional horizontal mirror.
     */
    public static Matrix buildTransformMatrix(
            RectF originalSpaceRect,
            RectF unifiedSpaceRect,
            int sensorToBufferRotationDegrees,
            boolean mirrored) {
        Matrix matrix = new Matrix();
        // Put originalSpaceRect into normalized space
        matrix.setRectToRect(originalSpaceRect, NORMALIZED_RECT, Matrix.ScaleToFit.FILL);
        // Apply rotation
        matrix.postRotate(sensorToBufferRotationDegrees);
        // Apply mirror if needed
        if (mirrored) {
            // Mirroring after the rotation equals rotating the other way and then mirroring.
            // Swapping these two steps would turn 90 degrees into 270.
            matrix.postScale(-1.0f, 1.0f);
        }

        // Put normalized space into unifiedSpaceRect
        Matrix normalizedToUnifiedMatrix = new Matrix();
        // FILL scales each axis separately, so the aspect ratio is not preserved.
        normalizedToUnifiedMatrix.setRectToRect(NORMALIZED_RECT, unifiedSpaceRect,
                Matrix.ScaleToFit.FILL);
        // Concatenate the two matrices
        matrix.postConcat(normalizedToUnifiedMatrix);
        return matrix;
    }

    /**
     * Checks if the rotation has 90 or 270 degrees.
     */
    public static boolean isQuarterTurn(int rotationDegrees) {
        // Only the exact values 0, 90, 180 and 270 are accepted. Negative values and 360 throw, so
        // callers normalize first.
        switch (rotationDegrees) {
            case 0:
            case 180:
                return false;
            case 90:
            case 270:
                return true;
            default:
                throw new IllegalArgumentException(CommonUtils.concatIntWithString(rotationDegrees, "Invalid rotation degrees: "));
        }
    }

    /**
     * Checks if two aspect ratios have at least one axis are compatible, either with a 1 pixel error
     * or having non-negative intersection.
     */
    public static boolean isAspectRatioCompatible(Size aspectRatio1, boolean mayRotate, Size targetViewAspectRatioSize) {
        float aspectRatio1Left;
        float aspectRatio1Right;
        if (mayRotate) {
            // With mayRotate set, the first size uses its exact ratio with no tolerance.
            aspectRatio1Left = (float) aspectRatio1.getWidth() / aspectRatio1.getHeight();
            aspectRatio1Right = aspectRatio1Left;
        } else {
            // Allows one pixel of error on each axis. Example: 1920x1080 spans 1919/1081 ≈ 1.775
            // to 1921/1079 ≈ 1.780.
            aspectRatio1Left = (aspectRatio1.getWidth() + 1.0f) / (aspectRatio1.getHeight() - 1.0f);
            aspectRatio1Right = (aspectRatio1.getWidth() - 1.0f) / (aspectRatio1.getHeight() + 1.0f);
        }
        float aspectRatio2Left = (targetViewAspectRatioSize.getWidth() + 1.0f) / (targetViewAspectRatioSize.getHeight() - 1.0f);
        float aspectRatio2Right = (targetViewAspectRatioSize.getWidth() - 1.0f) / (targetViewAspectRatioSize.getHeight() + 1.0f);

        // True when the two ratio ranges overlap.
        return aspectRatio1Left >= aspectRatio2Right && aspectRatio2Left >= aspectRatio1Right;
    }

    /**
     * Returns a size with its dimension oriented by the given rotation.
     */
    public static Size getRotatedSize(int rotationDegrees, Size sizeToBeRotated) {
        // Values that are not multiples of 90 are rejected before normalizing.
        Preconditions.checkArgument(rotationDegrees % 90 == 0, CommonUtils.concatIntWithString(rotationDegrees, "Invalid rotation degrees: "));

        // normalize rotation degrees to [0, 360).
        rotationDegrees = ((rotationDegrees % 360) + 360) % 360;

        if (isQuarterTurn(rotationDegrees)) {
            return new Size(sizeToBeRotated.getHeight(), sizeToBeRotated.getWidth());
        } else {
            return sizeToBeRotated;
        }
    }
}
