/*
 * Checkbox that can tint its button from the current Material theme. Passing true to
 * setUseMaterialThemeColors builds a tint list once from colorPrimary, colorOnSurface and
 * colorSurface, caches it and applies it; passing false removes the button tint.
 * onAttachedToWindow applies the theme tint again when the flag is on and no tint is set.
 */
package ui.checkbox;

import androidx.core.widget.CompoundButtonCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;

public final class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * ColorStateList uses the first row that matches the view state, and a negative attribute
     * means that state is absent. Rows pair with tintColors by index.
     */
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

    /**
     * Built on first use and then cached, so theme colors that change later are not picked up by
     * this view.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] tintColors = new int[themeStateList.length];
            int colorPrimary = MaterialColors.getColor(this, R.attr.colorPrimary);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            // Enabled and checked uses primary at full opacity, and enabled and unchecked uses
            // onSurface at 54 percent over surface. Both disabled rows use onSurface at 38
            // percent.
            tintColors[0] = MaterialColors.layer(colorSurface, colorPrimary, 1f);
            tintColors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            tintColors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            tintColors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            tintList = new ColorStateList(themeStateList, tintColors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the theme tint only when no button tint is present, so a tint set explicitly is
        // kept.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off removes any button tint, including one set by other code.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
