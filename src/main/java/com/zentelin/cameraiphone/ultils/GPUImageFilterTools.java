/*
 * Turns each FilterType into a ready GPUImage filter and maps a slider value from 0 to 100 onto
 * that filter's adjustable setting. createFilterForType returns a plain filter, a two-input blend
 * filter loaded with a bundled drawable, or a group that chains several filters in order.
 * FilterAdjuster wraps the returned filter and changes its setting on each adjust call. Each call
 * builds new filter objects and decodes the blend bitmaps again, so nothing is shared between
 * calls.
 */
package com.zentelin.cameraiphone.ultils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.zentelin.cameraiphone.R;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Builds the GPUImage filter for each entry of Ultil.prepareFilter and adjusts it. A BLEND_ type
 * blends the drawable that Ultil pairs with it; an I_ type is a group of GPUImage's own filters.
 */
public class GPUImageFilterTools {

    /**
     * Each constant selects one case in createFilterForType; a constant added here without its own
     * case there ends in the default branch and throws.
     */
    public enum FilterType {
        TONE_CURVE, LOOKUP_AMATORKA, BLEND_COLOR_DODGE, BLEND_LIGHTEN, BLEND_DISSOLVE, BLEND_DIVIDE,
        BLEND_EXCLUSION, GRAYSCALE, SATURATION, MONOCHROME, SHARPEN, BRIGHTNESS, HAZE,
        LEVELS_FILTER_MIN, VIGNETTE, RGB, EXPOSURE, GAMMA, EMBOSS, I_1977, I_AMARO, I_BRANNAN,
        I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LORDKELVIN, I_NASHVILLE, I_SUTRO, I_VALENCIA,
        I_WALDEN, I_XPROII
    }

    public static GPUImageFilter createFilterForType(final Context context, final FilterType type) {
        switch (type) {
            case TONE_CURVE:
                GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                // The control points lift the curve above the diagonal in the shadows and
                // midtones: an input of 0.25 maps to 0.3 and 0.5 maps to 0.6, while 0 and 1 stay
                // fixed, so the picture brightens a little without clipping at either end.
                toneCurve.setRgbCompositeControlPoints(new PointF[]{
                        new PointF(0.0f, 0.0f), new PointF(0.25f, 0.3f), new PointF(0.5f, 0.6f), new PointF(1.0f, 1.0f)});
                return toneCurve;
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                // Feeds the lookup the table built by identityLookupTable, which maps each colour
                // step onto itself.
                lookup.setBitmap(identityLookupTable());
                return lookup;
            case BLEND_COLOR_DODGE:
                // Each blend decodes its overlay drawable from resources and gives it to the
                // filter as the second input; the photo is the first input.
                return blend(context, new GPUImageColorDodgeBlendFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_92);
            case BLEND_LIGHTEN:
                return blend(context, new GPUImageLightenBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2);
            case BLEND_DISSOLVE:
                return blend(context, new GPUImageDissolveBlendFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_93);
            case BLEND_DIVIDE:
                return blend(context, new GPUImageDivideBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_secai_heibai);
            case BLEND_EXCLUSION:
                // Lighten and exclusion use the same overlay drawable, and so do several of the I_
                // groups below.
                return blend(context, new GPUImageExclusionBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2);
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SATURATION:
                // Saturation 1, brightness 0, exposure 0, gamma 1 and RGB at 1, 1, 1 are the
                // neutral settings, so these filters leave the picture unchanged until
                // FilterAdjuster moves them.
                return new GPUImageSaturationFilter(1.0f);
            case MONOCHROME:
                // Monochrome starts at full intensity, tinted with the given RGBA colour;
                // FilterAdjuster scales the intensity between 0 and 1.
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter(0.0f);
            case HAZE:
                return new GPUImageHazeFilter();
            case LEVELS_FILTER_MIN:
                GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
                // The black point starts at 0, with mid and max at 1; FilterAdjuster keeps mid and
                // max at 1 and raises the black point up to 0.5.
                levels.setMin(0.0f, 1.0f, 1.0f);
                return levels;
            case VIGNETTE:
                // Centred on the middle of the image in black, with the shading starting at 0.3
                // and full at 0.75 of the way out from the centre.
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case RGB:
                return new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
            case EXPOSURE:
                return new GPUImageExposureFilter(0.0f);
            case GAMMA:
                return new GPUImageGammaFilter(1.0f);
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case I_1977:
                // A GPUImageFilterGroup runs its filters in the order listed, each working on the
                // previous one's output. I_1977, for example, raises saturation by 30% and then
                // scales red by 1.1, green by 0.95 and blue by 1.05.
                return group(new GPUImageSaturationFilter(1.3f), new GPUImageRGBFilter(1.1f, 0.95f, 1.05f));
            case I_AMARO:
                return group(new GPUImageBrightnessFilter(0.1f),
                        blend(context, new GPUImageSoftLightBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
            case I_BRANNAN:
                return group(new GPUImageContrastFilter(1.4f), new GPUImageSepiaFilter(0.4f));
            case I_EARLYBIRD:
                return group(new GPUImageSepiaFilter(0.6f), vignette());
            case I_HEFE:
                return group(new GPUImageContrastFilter(1.3f), new GPUImageSaturationFilter(1.4f),
                        blend(context, new GPUImageMultiplyBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
            case I_HUDSON:
                return group(new GPUImageRGBFilter(0.9f, 1.0f, 1.2f),
                        blend(context, new GPUImageOverlayBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
            case I_INKWELL:
                return group(new GPUImageGrayscaleFilter(), new GPUImageContrastFilter(1.3f));
            case I_LORDKELVIN:
                return group(new GPUImageRGBFilter(1.2f, 1.0f, 0.8f), new GPUImageContrastFilter(1.1f));
            case I_NASHVILLE:
                return group(new GPUImageRGBFilter(1.1f, 1.0f, 0.85f),
                        blend(context, new GPUImageScreenBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
            case I_SUTRO:
                return group(new GPUImageSepiaFilter(0.3f), new GPUImageContrastFilter(1.2f), vignette());
            case I_VALENCIA:
                return group(new GPUImageExposureFilter(0.15f), new GPUImageSaturationFilter(0.8f));
            case I_WALDEN:
                return group(new GPUImageGammaFilter(0.8f), new GPUImageRGBFilter(1.0f, 1.05f, 0.85f));
            case I_XPROII:
                return group(new GPUImageContrastFilter(1.5f), vignette(),
                        blend(context, new GPUImageColorBurnBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
            default:
                // Each listed constant has a case above, so this branch is reached only by a
                // constant added to the enum without one.
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * Returns the same object it was given, now holding the decoded drawable as its second input;
     * the bitmap is decoded on the calling thread on every call.
     */
    private static GPUImageFilter blend(Context context, GPUImageTwoInputFilter filter, int drawable) {
        filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), drawable));
        return filter;
    }

    private static GPUImageFilter group(GPUImageFilter... filters) {
        // Arrays.asList keeps the order of the arguments, and that order is the order in which the
        // group applies the filters.
        return new GPUImageFilterGroup(Arrays.asList(filters));
    }

    /**
     * The shading starts at 0.4 and is full at 0.9, further out and more gradual than the 0.3 to
     * 0.75 of the standalone VIGNETTE type.
     */
    private static GPUImageFilter vignette() {
        return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.4f, 0.9f);
    }

    /**
     * A 512x512 lookup table of 8x8 tiles of 64x64 cells that maps every colour onto itself: the
     * tile is the blue step, and x and y inside it the red and green steps.
     */
    private static Bitmap identityLookupTable() {
        // One ARGB int per pixel in row-major order, so pixel (x, y) is at index y * 512 + x.
        int[] pixels = new int[512 * 512];
        for (int y = 0; y < 512; y++) {
            for (int x = 0; x < 512; x++) {
                // Worked example: pixel (130, 70) lies in tile column 2 and tile row 1, so its
                // blue step is 1 * 8 + 2 = 10 and its blue is 10 * 255 / 63 = 40. Red is 130 % 64
                // = 2, giving 8, and green is 70 % 64 = 6, giving 24.
                int blue = (y / 64) * 8 + x / 64;
                // Integer division stretches steps 0 to 63 onto 0 to 255, with step 63 giving
                // exactly 255. The shifts bind tighter than |, so each channel lands in its own
                // byte beneath the opaque alpha.
                pixels[y * 512 + x] = 0xFF000000 | (x % 64 * 255 / 63) << 16 | (y % 64 * 255 / 63) << 8 | blue * 255 / 63;
            }
        }
        return Bitmap.createBitmap(pixels, 512, 512, Bitmap.Config.ARGB_8888);
    }

    /**
     * Maps a percentage from 0 to 100 onto the adjustable setting of the filter it was made for;
     * a filter with nothing to adjust is left as it is.
     */
    public static class FilterAdjuster {
        /**
         * Holds the same filter object the caller renders with, so each adjust changes what the
         * next render shows.
         */
        private final GPUImageFilter filter;

        public FilterAdjuster(final GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * The type checks run in the order written and the first match wins; a group (the I_
         * types), a blend, or any other type matches none and is left as it is.
         */
        public void adjust(final int percentage) {
            // Worked examples: sharpness at 50 is 8 * 0.5 - 4 = 0, and exposure at 75 is 20 * 0.75
            // - 10 = 5. Haze sets distance and slope to the same value. RGB changes red alone, so
            // green and blue keep the values they had when the filter was created.
            if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageHazeFilter) {
                ((GPUImageHazeFilter) filter).setDistance(range(percentage, -0.3f, 0.3f));
                ((GPUImageHazeFilter) filter).setSlope(range(percentage, -0.3f, 0.3f));
            } else if (filter instanceof GPUImageLevelsFilter) {
                ((GPUImageLevelsFilter) filter).setMin(range(percentage, 0.0f, 0.5f), 1.0f, 1.0f);
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setRed(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -10.0f, 10.0f));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percentage, 0.0f, 3.0f));
            } else if (filter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) filter).setIntensity(range(percentage, 0.0f, 4.0f));
            }
        }

        /**
         * Linear from start at 0 to end at 100; brightness at 25, for instance, is 2 * 25 / 100 -
         * 1 = -0.5. Nothing clamps the result, so a percentage outside 0 to 100 gives a value past
         * the ends of the range.
         */
        private static float range(final int percentage, final float start, final float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
