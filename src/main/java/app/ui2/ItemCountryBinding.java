/*
 * Holds the views of one country row for a list adapter. The constructor fills them from a fixed
 * argument order that differs from the order the fields are declared in.
 */
package app.ui2;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.U1_2;

/**
 * The view binding of a country row (layout item_country); each field is named by its view's id.
 */
public final class ItemCountryBinding {
    public final FrameLayout root;
    public final AppCompatImageView ivCountryArrow;
    public final AppCompatImageView ivFlag;
    public final U1_2 adLayout;
    public final AppCompatTextView tvCountryName;
    public final AppCompatTextView tvHeader;
    public final ConstraintLayout hiddenLayout;
    public final ConstraintLayout mainLayout;
    public final CardView cardCountry;
    public final RecyclerView rvCities;
    /**
     * This is the only field that is not final, so it can be replaced after construction.
     */
    public AppCompatTextView tvCount;

    /**
     * Arguments land in fields by position. For example, firstText is stored in tvCount.
     */
    public ItemCountryBinding(FrameLayout frameLayout, AppCompatImageView imageView, U1_2 included,
                        ConstraintLayout constraintLayout, ConstraintLayout innerLayout, CardView cardView, AppCompatImageView secondImageView,
                        AppCompatTextView firstText, AppCompatTextView secondText, RecyclerView recyclerView, AppCompatTextView thirdText) {
        // Positions map to fields as follows: 1 root, 2 ivCountryArrow, 3 adLayout, 4
        // hiddenLayout, 5 mainLayout, 6 cardCountry, 7 ivFlag, 8 tvCount, 9 tvCountryName, 10
        // rvCities, 11 tvHeader. Arguments of the same type cannot be told apart by the compiler,
        // so a caller must keep exactly this order.
        this.root = frameLayout;
        this.ivCountryArrow = imageView;
        this.adLayout = included;
        this.hiddenLayout = constraintLayout;
        this.mainLayout = innerLayout;
        this.cardCountry = cardView;
        this.ivFlag = secondImageView;
        this.tvCount = firstText;
        this.tvCountryName = secondText;
        this.rvCities = recyclerView;
        this.tvHeader = thirdText;
    }
}
