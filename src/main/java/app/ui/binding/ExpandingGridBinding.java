/*
 * Abstract base holding the views of an expandable grid card: the card, an icon, title, subtitle
 * and summary texts, a check box, a text view named gridView and an ExpandingGridView. A subclass
 * constructor assigns them once. The class declares no view model or variables, so any content is
 * set from outside through these public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.lanrarel.common.controls.IconControl;
import com.lanrarel.simpleweather.controls.ExpandingGridView;

import f0.DataBindingComponent;
import f0.j_2;

public abstract class ExpandingGridBinding extends j_2 {
    public static final int FLAG_DEFAULT = 0;
    public final CheckBox checkBox;
    public final MaterialCardView cardView;
    public final AppCompatTextView gridView;
    public final ExpandingGridView gridItems;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView summaryView;
    public final IconControl iconView;
    public final AppCompatTextView titleView;

    public ExpandingGridBinding(DataBindingComponent bindingComponent, View view, AppCompatTextView gridView, ExpandingGridView gridItems, CheckBox checkBox, AppCompatTextView subtitleView, AppCompatTextView titleView, AppCompatTextView summaryView, IconControl iconView, MaterialCardView cardView) {
        // The third argument is 0 here, while the bindings that register a StateFlow pass 1.
        super(bindingComponent, view, 0);
        this.gridView = gridView;
        this.gridItems = gridItems;
        this.checkBox = checkBox;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.summaryView = summaryView;
        this.iconView = iconView;
        this.cardView = cardView;
    }
}
