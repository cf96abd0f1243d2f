package ui.checkbox;

import Q.b_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import l.B_2;

public final class MaterialCheckBox extends B_2 {
    public static final int[][] themeStateList = {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList tintList;

    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] tintColors = new int[themeStateList.length];
            int colorPrimary = a.a_2.m(this, 2130968854);
            int colorOnSurface = a.a_2.m(this, 2130968873);
            int colorSurface = a.a_2.m(this, 2130968896);
            tintColors[0] = a.a_2.v(colorSurface, colorPrimary, 1f);
            tintColors[1] = a.a_2.v(colorSurface, colorOnSurface, 0.54f);
            tintColors[2] = a.a_2.v(colorSurface, colorOnSurface, 0.38f);
            tintColors[3] = a.a_2.v(colorSurface, colorOnSurface, 0.38f);
            tintList = new ColorStateList(themeStateList, tintColors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && b_2.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            b_2.c(this, getMaterialThemeColorsTintList());
        } else {
            b_2.c(this, null);
        }
    }
}
