/*
 * Static helpers for an Android photo editor. They show toasts, build fixed pick-lists of color,
 * shape, sticker and filter resource ids wrapped in model objects, list font files from the app
 * assets, and launch share and email intents. They also toggle the soft keyboard and scan a
 * picture folder for JPEG files. The class keeps no state, so no method depends on another having
 * run first. Every list builder creates a new list on each call, and the order in which entries
 * are added is the order callers receive.
 */
package com.zentelin.cameraiphone.ultils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zentelin.cameraiphone.R;
import com.zentelin.cameraiphone.models.FilterObject;
import com.zentelin.cameraiphone.models.FontObject;
import com.zentelin.cameraiphone.models.ImageShow;
import com.zentelin.cameraiphone.models.ShapeObject;
import com.zentelin.cameraiphone.ultils.GPUImageFilterTools.FilterType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * With no fields, each call works only from its arguments and resources. A caller that removes or
 * reorders entries in a returned list changes only its own copy, because the next call builds a
 * fresh ArrayList.
 */
public class Ultil {
	/**
	 * Prefixing the empty string turns a null content into the visible text "null" instead of
	 * throwing, so a missing message still shows a toast. The context is only used to create and
	 * show the toast.
	 */
	public static void showToastShort(String content, Context context) {
		Toast.makeText(context, "" + content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Works exactly like showToastShort except for the display length, so both methods share the
	 * null-to-"null" rule.
	 */
	public static void showToastLong(String content, Context context) {
		Toast.makeText(context, "" + content, Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns 31 ShapeObjects, each holding a color resource id rather than a resolved color
	 * value. White is at index 0, black at index 1, and 29 further colors follow. Entries carry no
	 * key besides their position, so inserting one here moves every later entry up by one index.
	 */
	public static List<ShapeObject> prepareColor() {
		List<ShapeObject> listColor = new ArrayList<ShapeObject>();
		listColor.add(new ShapeObject(R.color.white));
		listColor.add(new ShapeObject(R.color.black));
		listColor.add(new ShapeObject(R.color.colorf3705c));
		listColor.add(new ShapeObject(R.color.colorf4ee64));
		listColor.add(new ShapeObject(R.color.colorff2121));
		listColor.add(new ShapeObject(R.color.color2b5ca9));
		listColor.add(new ShapeObject(R.color.colorf073ab));
		listColor.add(new ShapeObject(R.color.colorfdb934));
		listColor.add(new ShapeObject(R.color.color75a454));
		listColor.add(new ShapeObject(R.color.color6f589c));
		listColor.add(new ShapeObject(R.color.color90d7eb));
		listColor.add(new ShapeObject(R.color.coloree5c71));
		listColor.add(new ShapeObject(R.color.colorf48221));
		listColor.add(new ShapeObject(R.color.color9c95c9));
		listColor.add(new ShapeObject(R.color.colorffc20f));
		listColor.add(new ShapeObject(R.color.colorbfd743));
		listColor.add(new ShapeObject(R.color.color65c295));
		listColor.add(new ShapeObject(R.color.colorf8aaa6));
		listColor.add(new ShapeObject(R.color.colorfff1f1));
		listColor.add(new ShapeObject(R.color.colorf6e5c2));

		// The list continues without a break. This second run adds 11 more ids, bringing the total
		// from 20 to 31.
		listColor.add(new ShapeObject(R.color.colorf7f4c2));
		listColor.add(new ShapeObject(R.color.colordbc4f6));
		listColor.add(new ShapeObject(R.color.coloreec3f6));
		listColor.add(new ShapeObject(R.color.colorf589b5));
		listColor.add(new ShapeObject(R.color.colore46a7c));
		listColor.add(new ShapeObject(R.color.color4b4a4a));
		listColor.add(new ShapeObject(R.color.color777777));
		listColor.add(new ShapeObject(R.color.coloracacac));
		listColor.add(new ShapeObject(R.color.color6d3938));
		listColor.add(new ShapeObject(R.color.color53402d));
		listColor.add(new ShapeObject(R.color.color6e5844));
		return listColor;
	}

	/**
	 * Returns four ShapeObjects built from icon drawables. icon_done is added at index 1 and again
	 * at index 3, so the list has four positions but only three distinct drawables.
	 */
	public static List<ShapeObject> prepareText() {
		List<ShapeObject> listText = new ArrayList<ShapeObject>();
		listText.add(new ShapeObject(R.drawable.icon_close));
		listText.add(new ShapeObject(R.drawable.icon_done));
		listText.add(new ShapeObject(R.drawable.icon_back));
		listText.add(new ShapeObject(R.drawable.icon_done));
		return listText;
	}

	/**
	 * Builds 36 entries from 18 color ids added twice in the same order. The 18 ids match
	 * prepareColor's entries at indices 2 to 19, so white and black are left out. Because of the
	 * repetition, index i and index i + 18 hold the same id; for example, indices 0 and 18 both
	 * hold colorf3705c.
	 */
	public static List<ShapeObject> listColorBorderFilter() {
		List<ShapeObject> listColorBorderFilter = new ArrayList<ShapeObject>();
		listColorBorderFilter.add(new ShapeObject(R.color.colorf3705c));
		listColorBorderFilter.add(new ShapeObject(R.color.colorf4ee64));
		listColorBorderFilter.add(new ShapeObject(R.color.colorff2121));
		listColorBorderFilter.add(new ShapeObject(R.color.color2b5ca9));
		listColorBorderFilter.add(new ShapeObject(R.color.colorf073ab));

		listColorBorderFilter.add(new ShapeObject(R.color.colorfdb934));
		listColorBorderFilter.add(new ShapeObject(R.color.color75a454));
		listColorBorderFilter.add(new ShapeObject(R.color.color6f589c));
		listColorBorderFilter.add(new ShapeObject(R.color.color90d7eb));
		listColorBorderFilter.add(new ShapeObject(R.color.coloree5c71));

		listColorBorderFilter.add(new ShapeObject(R.color.colorf48221));
		listColorBorderFilter.add(new ShapeObject(R.color.color9c95c9));
		listColorBorderFilter.add(new ShapeObject(R.color.colorffc20f));
		listColorBorderFilter.add(new ShapeObject(R.color.colorbfd743));
		listColorBorderFilter.add(new ShapeObject(R.color.color65c295));

		listColorBorderFilter.add(new ShapeObject(R.color.colorf8aaa6));
		listColorBorderFilter.add(new ShapeObject(R.color.colorfff1f1));
		listColorBorderFilter.add(new ShapeObject(R.color.colorf6e5c2));

		// The second pass starts here and repeats the eighteen ids above in identical order.
		listColorBorderFilter.add(new ShapeObject(R.color.colorf3705c));
		listColorBorderFilter.add(new ShapeObject(R.color.colorf4ee64));
		listColorBorderFilter.add(new ShapeObject(R.color.colorff2121));
		listColorBorderFilter.add(new ShapeObject(R.color.color2b5ca9));
		listColorBorderFilter.add(new ShapeObject(R.color.colorf073ab));

		listColorBorderFilter.add(new ShapeObject(R.color.colorfdb934));
		listColorBorderFilter.add(new ShapeObject(R.color.color75a454));
		listColorBorderFilter.add(new ShapeObject(R.color.color6f589c));
		listColorBorderFilter.add(new ShapeObject(R.color.color90d7eb));
		listColorBorderFilter.add(new ShapeObject(R.color.coloree5c71));

		listColorBorderFilter.add(new ShapeObject(R.color.colorf48221));
		listColorBorderFilter.add(new ShapeObject(R.color.color9c95c9));
		listColorBorderFilter.add(new ShapeObject(R.color.colorffc20f));
		listColorBorderFilter.add(new ShapeObject(R.color.colorbfd743));
		listColorBorderFilter.add(new ShapeObject(R.color.color65c295));

		listColorBorderFilter.add(new ShapeObject(R.color.colorf8aaa6));
		listColorBorderFilter.add(new ShapeObject(R.color.colorfff1f1));
		listColorBorderFilter.add(new ShapeObject(R.color.colorf6e5c2));
		return listColorBorderFilter;
	}

	/**
	 * Returns 36 FilterObjects. Every entry uses filter_hudson as its first argument, a display
	 * label as its second and a FilterType as its third. The fourth int holds 0 in some entries, a
	 * small plain integer in others, and a drawable resource id in the rest, so check which kind
	 * an entry uses before editing it. Several FilterTypes appear more than once under different
	 * labels, so an entry is identified by its position or label, not by its type.
	 */
	public static List<FilterObject> prepareFilter() {
		List<FilterObject> listFilter = new ArrayList<FilterObject>();

		// The first two entries pass 0 as the fourth argument.
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Light", FilterType.TONE_CURVE, 0));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Fasion", FilterType.LOOKUP_AMATORKA, 0));
		// From here the fourth argument is a drawable resource id instead of 0.
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Start", FilterType.BLEND_COLOR_DODGE, R.drawable.com_rcplatform_opengl_filter_shadow_new_92));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "1977", FilterType.I_1977, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Amaro", FilterType.I_AMARO, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));

		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Brannan", FilterType.I_BRANNAN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Earlybird", FilterType.I_EARLYBIRD, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Hefe", FilterType.I_HEFE, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "ToneCurve", FilterType.I_HUDSON, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Miss", FilterType.I_INKWELL, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		
		
		// This group returns to 0 for its first two entries, then switches to plain integers.
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Dream", FilterType.BLEND_LIGHTEN, 0));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "History", FilterType.GRAYSCALE, 0));
		// The 86 here is a plain integer, not a resource id, even though it occupies the same
		// constructor slot as the drawable ids above.
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Sunset", FilterType.SATURATION, 86));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "1992", FilterType.MONOCHROME, 57));
		
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Fresh", FilterType.SHARPEN, 49));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Light 2", FilterType.BRIGHTNESS, 56));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Crystal", FilterType.BLEND_DISSOLVE, R.drawable.com_rcplatform_opengl_filter_shadow_new_93));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Classic", FilterType.HAZE, 75));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Colors", FilterType.LEVELS_FILTER_MIN, 56));
		
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Film", FilterType.VIGNETTE, 14));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Hope", FilterType.RGB, 80));
		// MONOCHROME is used a second time, here with 42 instead of the 57 passed to the "1992"
		// entry. The two appear as separate items at different positions.
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Tomorow", FilterType.MONOCHROME, 42));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Dark", FilterType.EXPOSURE, 46));
		// The fourth slot again takes a drawable id here, between entries that pass plain
		// integers.
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Light 3", FilterType.BLEND_DIVIDE, R.drawable.com_rcplatform_opengl_filter_mengceng_secai_heibai));
		
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Warm", FilterType.GAMMA, 79));
		// The value 2 is the smallest non-zero fourth argument in the list.
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Sweet", FilterType.EMBOSS, 2));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Cute", FilterType.BLEND_EXCLUSION, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Walden", FilterType.I_LORDKELVIN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		listFilter.add(new FilterObject(R.drawable.filter_hudson, "Xproll", FilterType.I_NASHVILLE, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		
		
		
		
		 // These final seven entries reuse types already listed above under other labels. For
		 // example, I_HUDSON appears both as "ToneCurve" and as "Hudson", and I_INKWELL both as
		 // "Miss" and as "Inkwell".
		 listFilter.add(new FilterObject(R.drawable.filter_hudson, "Hudson", FilterType.I_HUDSON, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		 listFilter.add(new FilterObject(R.drawable.filter_hudson, "LordKelvin", FilterType.I_LORDKELVIN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		 listFilter.add(new FilterObject(R.drawable.filter_hudson, "Nashville", FilterType.I_NASHVILLE, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		 listFilter.add(new FilterObject(R.drawable.filter_hudson, "Sutro", FilterType.I_SUTRO, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		 listFilter.add(new FilterObject(R.drawable.filter_hudson, "Valencia", FilterType.I_VALENCIA, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		 listFilter.add(new FilterObject(R.drawable.filter_hudson, "Inkwell", FilterType.I_INKWELL, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
		 listFilter.add(new FilterObject(R.drawable.filter_hudson, "Sepia", FilterType.I_XPROII, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));

		return listFilter;

	}

	/**
	 * Returns 37 ShapeObjects built with two drawable ids each. The first id is the *_thum
	 * drawable and the second is the shape drawable with the same number. Index 0 passes
	 * shape_done for both slots, so the first entry's two drawables are identical.
	 */
	public static List<ShapeObject> prepareShape() {
		List<ShapeObject> listShape = new ArrayList<ShapeObject>();
		listShape.add(new ShapeObject(R.drawable.shape_done, R.drawable.shape_done));
		listShape.add(new ShapeObject(R.drawable.shape01_thum, R.drawable.shape_01));
		listShape.add(new ShapeObject(R.drawable.shape02_thum, R.drawable.shape_02));
		listShape.add(new ShapeObject(R.drawable.shape03_thum, R.drawable.shape_03));
		listShape.add(new ShapeObject(R.drawable.shape04_thum, R.drawable.shape_04));
		listShape.add(new ShapeObject(R.drawable.shape05_thum, R.drawable.shape_05));

		listShape.add(new ShapeObject(R.drawable.shape06_thum, R.drawable.shape_06));
		listShape.add(new ShapeObject(R.drawable.shape07_thum, R.drawable.shape_07));
		listShape.add(new ShapeObject(R.drawable.shape08_thum, R.drawable.shape_08));
		listShape.add(new ShapeObject(R.drawable.shape09_thum, R.drawable.shape_09));
		listShape.add(new ShapeObject(R.drawable.shape10_thum, R.drawable.shape_10));

		listShape.add(new ShapeObject(R.drawable.shape11_thum, R.drawable.shape_11));
		listShape.add(new ShapeObject(R.drawable.shape12_thum, R.drawable.shape_12));
		listShape.add(new ShapeObject(R.drawable.shape14_thum, R.drawable.shape_14));
		listShape.add(new ShapeObject(R.drawable.shape15_thum, R.drawable.shape_15));
		listShape.add(new ShapeObject(R.drawable.shape16_thum, R.drawable.shape_16));

		listShape.add(new ShapeObject(R.drawable.shape17_thum, R.drawable.shape_17));
		listShape.add(new ShapeObject(R.drawable.shape18_thum, R.drawable.shape_18));
		listShape.add(new ShapeObject(R.drawable.shape19_thum, R.drawable.shape_19));
		listShape.add(new ShapeObject(R.drawable.shape20_thum, R.drawable.shape_20));
		listShape.add(new ShapeObject(R.drawable.shape21_thum, R.drawable.shape_21));

		listShape.add(new ShapeObject(R.drawable.shape22_thum, R.drawable.shape_22));
		listShape.add(new ShapeObject(R.drawable.shape23_thum, R.drawable.shape_23));
		listShape.add(new ShapeObject(R.drawable.shape24_thum, R.drawable.shape_24));
		listShape.add(new ShapeObject(R.drawable.shape25_thum, R.drawable.shape_25));
		listShape.add(new ShapeObject(R.drawable.shape26_thum, R.drawable.shape_26));

		listShape.add(new ShapeObject(R.drawable.shape27_thum, R.drawable.shape_27));
		listShape.add(new ShapeObject(R.drawable.shape28_thum, R.drawable.shape_28));
		listShape.add(new ShapeObject(R.drawable.shape29_thum, R.drawable.shape_29));
		listShape.add(new ShapeObject(R.drawable.shape30_thum, R.drawable.shape_30));
		listShape.add(new ShapeObject(R.drawable.shape31_thum, R.drawable.shape_31));

		// The second drawable here is named shape32 without an underscore, unlike its neighbours.
		// Any rename of these resources must match this exact name.
		listShape.add(new ShapeObject(R.drawable.shape32_thum, R.drawable.shape32));
		listShape.add(new ShapeObject(R.drawable.shape34_thum, R.drawable.shape_34));
		listShape.add(new ShapeObject(R.drawable.shape35_thum, R.drawable.shape_35));
		listShape.add(new ShapeObject(R.drawable.shape36_thum, R.drawable.shape_36));
		listShape.add(new ShapeObject(R.drawable.shape37_thum, R.drawable.shape_37));

		listShape.add(new ShapeObject(R.drawable.shape39_thum, R.drawable.shape_39));

		return listShape;
	}

	/**
	 * Lists the asset entries under path and wraps each name in a FontObject. The result has one
	 * of three forms: null when listing fails, an empty list when path has no entries, or one
	 * FontObject per entry in the order the asset manager returned them.
	 */
	public static List<FontObject> prepareFont(Context context, String path) {
		List<FontObject> listFont = new ArrayList<FontObject>();
		try {
			// AssetManager.list returns bare entry names, not full paths. For path "fonts" holding
			// a.ttf and b.otf, the FontObjects receive "a.ttf" and "b.otf", without the "fonts/"
			// prefix.
			String[] list = context.getAssets().list(path);
			// With zero entries the loop is skipped and the empty ArrayList created above is
			// returned unchanged.
			if (list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					listFont.add(new FontObject("" + list[i]));
				}
			}
		} catch (IOException e) {
			// An IOException replaces the list with null rather than an empty list, so a listing
			// failure can be told apart from an empty folder.
			listFont = null;
		}
		return listFont;
	}

	/**
	 * Returns six ShapeObjects. The sixth is love_bird_01, the same drawable that opens
	 * listStickerType06.
	 */
	public static List<ShapeObject> listTypeSticker() {
		List<ShapeObject> listSticker = new ArrayList<ShapeObject>();
		listSticker.add(new ShapeObject(R.drawable.sticker_type_01));
		listSticker.add(new ShapeObject(R.drawable.sticker_type_02));
		listSticker.add(new ShapeObject(R.drawable.sticker_type_03));
		listSticker.add(new ShapeObject(R.drawable.sticker_type_04));
		listSticker.add(new ShapeObject(R.drawable.sticker_type_05));
		listSticker.add(new ShapeObject(R.drawable.love_bird_01));
		return listSticker;
	}

	/**
	 * Returns 22 sticker drawables in the order added. The numbers in the resource names are not
	 * consecutive, so position in this list does not match the number in a name.
	 */
	public static List<ShapeObject> listStickerType01() {
		List<ShapeObject> listType01 = new ArrayList<ShapeObject>();
		listType01.add(new ShapeObject(R.drawable.sticker_type01));
		listType01.add(new ShapeObject(R.drawable.sticker_type02));
		listType01.add(new ShapeObject(R.drawable.sticker_type03));
		listType01.add(new ShapeObject(R.drawable.sticker_type04));
		listType01.add(new ShapeObject(R.drawable.sticker_type05));
		listType01.add(new ShapeObject(R.drawable.sticker_type08));
		listType01.add(new ShapeObject(R.drawable.sticker_type09));
		listType01.add(new ShapeObject(R.drawable.sticker_type11));
		listType01.add(new ShapeObject(R.drawable.sticker_type12));
		listType01.add(new ShapeObject(R.drawable.sticker_type13));
		listType01.add(new ShapeObject(R.drawable.sticker_type14));
		listType01.add(new ShapeObject(R.drawable.sticker_type15));
		listType01.add(new ShapeObject(R.drawable.sticker_type18));
		listType01.add(new ShapeObject(R.drawable.sticker_type19));
		listType01.add(new ShapeObject(R.drawable.sticker_type20));
		listType01.add(new ShapeObject(R.drawable.sticker_type21));
		listType01.add(new ShapeObject(R.drawable.sticker_type22));
		listType01.add(new ShapeObject(R.drawable.sticker_type23));
		listType01.add(new ShapeObject(R.drawable.sticker_type24));
		listType01.add(new ShapeObject(R.drawable.sticker_type25));
		listType01.add(new ShapeObject(R.drawable.sticker_type30));
		listType01.add(new ShapeObject(R.drawable.sticker_type32));
		return listType01;
	}

	/**
	 * Returns 20 sticker drawables. 0206, 0207 and 0210 are added last, after 0220, so list order
	 * is not numeric order.
	 */
	public static List<ShapeObject> listStickerType02() {
		List<ShapeObject> listType02 = new ArrayList<ShapeObject>();
		listType02.add(new ShapeObject(R.drawable.sticker_type0201));
		listType02.add(new ShapeObject(R.drawable.sticker_type0202));
		listType02.add(new ShapeObject(R.drawable.sticker_type0203));
		listType02.add(new ShapeObject(R.drawable.sticker_type0204));
		listType02.add(new ShapeObject(R.drawable.sticker_type0205));
		listType02.add(new ShapeObject(R.drawable.sticker_type0208));
		listType02.add(new ShapeObject(R.drawable.sticker_type0209));
		listType02.add(new ShapeObject(R.drawable.sticker_type0211));
		listType02.add(new ShapeObject(R.drawable.sticker_type0212));
		listType02.add(new ShapeObject(R.drawable.sticker_type0213));
		listType02.add(new ShapeObject(R.drawable.sticker_type0214));
		listType02.add(new ShapeObject(R.drawable.sticker_type0215));
		listType02.add(new ShapeObject(R.drawable.sticker_type0216));
		listType02.add(new ShapeObject(R.drawable.sticker_type0217));
		listType02.add(new ShapeObject(R.drawable.sticker_type0218));
		listType02.add(new ShapeObject(R.drawable.sticker_type0219));
		listType02.add(new ShapeObject(R.drawable.sticker_type0220));
		listType02.add(new ShapeObject(R.drawable.sticker_type0206));
		listType02.add(new ShapeObject(R.drawable.sticker_type0207));
		listType02.add(new ShapeObject(R.drawable.sticker_type0210));
		return listType02;
	}

	/**
	 * Returns 22 sticker drawables in numeric order from 0301 to 0322, so index i holds the
	 * drawable numbered i + 1.
	 */
	public static List<ShapeObject> listStickerType03() {
		List<ShapeObject> listType03 = new ArrayList<ShapeObject>();
		listType03.add(new ShapeObject(R.drawable.sticker_type0301));
		listType03.add(new ShapeObject(R.drawable.sticker_type0302));
		listType03.add(new ShapeObject(R.drawable.sticker_type0303));
		listType03.add(new ShapeObject(R.drawable.sticker_type0304));
		listType03.add(new ShapeObject(R.drawable.sticker_type0305));
		listType03.add(new ShapeObject(R.drawable.sticker_type0306));
		listType03.add(new ShapeObject(R.drawable.sticker_type0307));
		listType03.add(new ShapeObject(R.drawable.sticker_type0308));
		listType03.add(new ShapeObject(R.drawable.sticker_type0309));
		listType03.add(new ShapeObject(R.drawable.sticker_type0310));
		listType03.add(new ShapeObject(R.drawable.sticker_type0311));
		listType03.add(new ShapeObject(R.drawable.sticker_type0312));
		listType03.add(new ShapeObject(R.drawable.sticker_type0313));
		listType03.add(new ShapeObject(R.drawable.sticker_type0314));
		listType03.add(new ShapeObject(R.drawable.sticker_type0315));
		listType03.add(new ShapeObject(R.drawable.sticker_type0316));
		listType03.add(new ShapeObject(R.drawable.sticker_type0317));
		listType03.add(new ShapeObject(R.drawable.sticker_type0318));
		listType03.add(new ShapeObject(R.drawable.sticker_type0319));
		listType03.add(new ShapeObject(R.drawable.sticker_type0320));
		listType03.add(new ShapeObject(R.drawable.sticker_type0321));
		listType03.add(new ShapeObject(R.drawable.sticker_type0322));
		return listType03;
	}

	/**
	 * Returns 24 sticker drawables. 0409 is added before 0408, so from that point list order
	 * differs from name order.
	 */
	public static List<ShapeObject> listStickerType04() {
		List<ShapeObject> listType04 = new ArrayList<ShapeObject>();
		listType04.add(new ShapeObject(R.drawable.sticker_type0401));
		listType04.add(new ShapeObject(R.drawable.sticker_type0402));
		listType04.add(new ShapeObject(R.drawable.sticker_type0403));
		listType04.add(new ShapeObject(R.drawable.sticker_type0404));
		listType04.add(new ShapeObject(R.drawable.sticker_type0405));
		listType04.add(new ShapeObject(R.drawable.sticker_type0406));
		listType04.add(new ShapeObject(R.drawable.sticker_type0409));
		listType04.add(new ShapeObject(R.drawable.sticker_type0408));
		listType04.add(new ShapeObject(R.drawable.sticker_type0410));
		listType04.add(new ShapeObject(R.drawable.sticker_type0411));
		listType04.add(new ShapeObject(R.drawable.sticker_type0412));
		listType04.add(new ShapeObject(R.drawable.sticker_type0413));
		listType04.add(new ShapeObject(R.drawable.sticker_type0414));
		listType04.add(new ShapeObject(R.drawable.sticker_type0415));
		listType04.add(new ShapeObject(R.drawable.sticker_type0416));
		listType04.add(new ShapeObject(R.drawable.sticker_type0417));
		listType04.add(new ShapeObject(R.drawable.sticker_type0418));
		listType04.add(new ShapeObject(R.drawable.sticker_type0419));
		listType04.add(new ShapeObject(R.drawable.sticker_type0420));
		listType04.add(new ShapeObject(R.drawable.sticker_type0421));
		listType04.add(new ShapeObject(R.drawable.sticker_type0422));
		listType04.add(new ShapeObject(R.drawable.sticker_type0423));
		listType04.add(new ShapeObject(R.drawable.sticker_type0424));
		listType04.add(new ShapeObject(R.drawable.sticker_type0425));

		return listType04;
	}

	/**
	 * Returns 17 drawables: nine candy_* entries first, then eight comic_* entries, each group in
	 * ascending number order.
	 */
	public static List<ShapeObject> listStickerType05() {
		List<ShapeObject> listType05 = new ArrayList<ShapeObject>();
		listType05.add(new ShapeObject(R.drawable.candy_01));
		listType05.add(new ShapeObject(R.drawable.candy_02));
		listType05.add(new ShapeObject(R.drawable.candy_07));
		listType05.add(new ShapeObject(R.drawable.candy_09));
		listType05.add(new ShapeObject(R.drawable.candy_14));
		listType05.add(new ShapeObject(R.drawable.candy_15));
		listType05.add(new ShapeObject(R.drawable.candy_17));
		listType05.add(new ShapeObject(R.drawable.candy_19));
		listType05.add(new ShapeObject(R.drawable.candy_20));
		listType05.add(new ShapeObject(R.drawable.comic_08));
		listType05.add(new ShapeObject(R.drawable.comic_10));
		listType05.add(new ShapeObject(R.drawable.comic_12));
		listType05.add(new ShapeObject(R.drawable.comic_14));
		listType05.add(new ShapeObject(R.drawable.comic_15));
		listType05.add(new ShapeObject(R.drawable.comic_16));
		listType05.add(new ShapeObject(R.drawable.comic_17));
		listType05.add(new ShapeObject(R.drawable.comic_28));

		return listType05;
	}

	/**
	 * Returns 37 drawables: love_bird_01 to love_bird_09 at indices 0 to 8, then monster_01 to
	 * monster_28 at indices 9 to 36.
	 */
	public static List<ShapeObject> listStickerType06() {
		List<ShapeObject> listType06 = new ArrayList<ShapeObject>();
		listType06.add(new ShapeObject(R.drawable.love_bird_01));
		listType06.add(new ShapeObject(R.drawable.love_bird_02));
		listType06.add(new ShapeObject(R.drawable.love_bird_03));
		listType06.add(new ShapeObject(R.drawable.love_bird_04));
		listType06.add(new ShapeObject(R.drawable.love_bird_05));
		listType06.add(new ShapeObject(R.drawable.love_bird_06));
		listType06.add(new ShapeObject(R.drawable.love_bird_07));
		listType06.add(new ShapeObject(R.drawable.love_bird_08));
		listType06.add(new ShapeObject(R.drawable.love_bird_09));
		listType06.add(new ShapeObject(R.drawable.monster_01));
		listType06.add(new ShapeObject(R.drawable.monster_02));
		listType06.add(new ShapeObject(R.drawable.monster_03));
		listType06.add(new ShapeObject(R.drawable.monster_04));
		listType06.add(new ShapeObject(R.drawable.monster_05));
		listType06.add(new ShapeObject(R.drawable.monster_06));
		listType06.add(new ShapeObject(R.drawable.monster_07));
		listType06.add(new ShapeObject(R.drawable.monster_08));
		listType06.add(new ShapeObject(R.drawable.monster_09));
		listType06.add(new ShapeObject(R.drawable.monster_10));
		listType06.add(new ShapeObject(R.drawable.monster_11));
		listType06.add(new ShapeObject(R.drawable.monster_12));
		listType06.add(new ShapeObject(R.drawable.monster_13));
		listType06.add(new ShapeObject(R.drawable.monster_14));
		listType06.add(new ShapeObject(R.drawable.monster_15));
		listType06.add(new ShapeObject(R.drawable.monster_16));
		listType06.add(new ShapeObject(R.drawable.monster_17));
		listType06.add(new ShapeObject(R.drawable.monster_18));
		listType06.add(new ShapeObject(R.drawable.monster_19));
		listType06.add(new ShapeObject(R.drawable.monster_20));
		listType06.add(new ShapeObject(R.drawable.monster_21));
		listType06.add(new ShapeObject(R.drawable.monster_22));
		listType06.add(new ShapeObject(R.drawable.monster_23));
		listType06.add(new ShapeObject(R.drawable.monster_24));
		listType06.add(new ShapeObject(R.drawable.monster_25));
		listType06.add(new ShapeObject(R.drawable.monster_26));
		listType06.add(new ShapeObject(R.drawable.monster_27));
		listType06.add(new ShapeObject(R.drawable.monster_28));
		return listType06;
	}

	/**
	 * Sends content as plain text with a fixed subject. The intent is wrapped in a chooser, so the
	 * user picks a target each time, even if a default app for ACTION_SEND is set.
	 */
	public static void shareTextFunction(String content, Context context) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Great app!");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
		context.startActivity(Intent.createChooser(sharingIntent, "Share to..."));
	}

	public static void shareImageFunction(String content, Context context) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("image/*");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My picture");

		File media = new File(content);
		// Uri.fromFile builds a file-scheme URI from the path without checking that the file
		// exists. Opening the file is left to whichever app receives the intent.
		Uri uri = Uri.fromFile(media);
		sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

		context.startActivity(Intent.createChooser(sharingIntent, "Share to..."));
	}
	
	/**
	 * Opens a mail composer through ACTION_SENDTO, addressed by the mailto URI, with a fixed
	 * subject line.
	 */
	public static void sendFeedbackToEmail(Context context){
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
		emailIntent.setType("text/html");
		// EXTRA_EMAIL is put here as a single String, not as a String array.
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "feedback@example.com");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My feedback about your Font Studio app!");
		// Intent.setData clears any type set earlier, so the text/html type set above no longer
		// applies. The intent is resolved by its mailto scheme alone.
		emailIntent.setData(Uri.parse("mailto:feedback@example.com"));
		// There is no chooser and no resolveActivity check here. If no app handles mailto,
		// startActivity throws ActivityNotFoundException to the caller.
		context.startActivity(emailIntent);
	}
	
	/**
	 * Builds the same generic image ACTION_SEND chooser as shareImageFunction; only the subject
	 * text differs. Nothing restricts the targets to mail apps.
	 */
	public static void shareImagetoEmail(String content, Context context) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("image/*");
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Great app!");

		File media = new File(content);
		Uri uri = Uri.fromFile(media);
		email.putExtra(android.content.Intent.EXTRA_STREAM, uri);
		
		context.startActivity(Intent.createChooser(email, "Share to..."));
	}

	/**
	 * Shares the file at path to one specific app, set with setPackage. It checks first whether
	 * that package can handle the intent; if it cannot, it shows a toast made of the dont_install
	 * string plus the app name instead of launching anything.
	 */
	public static void shareImageInstagram(Context context,String path) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		// The new-task flag is set on the inner share intent, which the chooser then carries as
		// its target.
		share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		File file = new File(path);
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		// A fixed text extra goes along with the image, and the caller cannot change it.
		share.putExtra(Intent.EXTRA_TEXT, "YOUR TEXT TO SHARE IN INSTAGRAM");
		// setPackage limits resolution to activities of that one package, so the chooser below can
		// list only that app's matching activities.
		share.setPackage("com.instagram.android");
		// resolveActivity returns null when the package is not installed or has no activity
		// accepting an image ACTION_SEND. Checking it first avoids ActivityNotFoundException from
		// startActivity.
		if (share.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(Intent.createChooser(share, "Share to INSTAGRAM"));
		} else {
			Toast.makeText(context, context.getResources().getString(R.string.dont_install) + " Instagram.", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Follows the same steps as shareImageInstagram for a different package, with its own fixed
	 * text, chooser title and toast suffix.
	 */
	public static void shareImageFacebook(final Context context , String path ) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		File file = new File(path);
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		share.putExtra(Intent.EXTRA_TEXT, "YOUR TEXT TO SHARE IN FACEBOOK");
		share.setPackage("com.facebook.katana");
		// With the package absent, control falls to the toast branch and no activity is started.
		if (share.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(Intent.createChooser(share, "Share to Facebook"));
		} else {
			Toast.makeText(context, context.getResources().getString(R.string.dont_install) + " Facebook.", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * toggleSoftInput flips the keyboard's current state, so this shows the keyboard only if it is
	 * hidden at the time of the call. SHOW_FORCED is passed as the show flag.
	 */
	public static void showKeyBoard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * Like showKeyBoard, this toggles rather than hiding outright, so it hides the keyboard only
	 * when the keyboard is currently showing. The flag passed is SHOW_IMPLICIT.
	 */
	public static void hideKeyBoard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}

	/**
	 * Scans the iCamera folder inside the public Pictures directory and returns its JPEG files,
	 * newest-added first. It returns null when the folder cannot be listed, and an empty list when
	 * the folder exists but holds no matching files. Subfolders are skipped, not searched.
	 */
	public static List<ImageShow> loadfileSD() {
		List<ImageShow> arrfile = new ArrayList<ImageShow>();
		String end = ".jpg";
		// getExternalStoragePublicDirectory returns the shared Pictures folder, and toString gives
		// its absolute path string, which is joined with "/iCamera" below.
		String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
		File myImgDir = new File(root + "/iCamera");
		// listFiles returns null when the folder does not exist, is not a directory, or cannot be
		// read. That null drives the first branch below.
		File[] fileList = myImgDir.listFiles();
		if (fileList == null) {
			// Returning null here instead of the empty list lets callers tell a missing folder
			// apart from a folder with no JPEG files.
			arrfile = null;
		} else {
			for (File f : fileList) {
				if (!f.isDirectory()) {
					// The name is lower-cased and tested with contains, not endsWith. "A.JPG"
					// therefore matches, and so would a name like "a.jpg.txt".
					if (f.getName().toLowerCase().contains(end)) {
						// list file là đuôi .jpg, mỗi lần add vào vị trí đầu
						// tiên--> file đc thêm vào sau cùng
						// được hiện ở vị trí đầu tiên
						arrfile.add(0, new ImageShow(f.getPath(), f.getName()));
					}
				}
			}
		}
		// Each match was inserted at index 0, so the result is listFiles' order reversed. For
		// listFiles order [a.jpg, b.png, c.JPG], the result is [c.JPG, a.jpg]. listFiles itself
		// guarantees no particular order.
		return arrfile;
	}


}
