/*
 * Abstract ConstraintLayout base that also implements ViewContract; it only forwards the
 * two-argument view constructor and defines DEFAULT_MODE.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;

import app.viewsupport.ViewContract;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintView extends ConstraintLayout implements ViewContract {

    /**
     * Assigned in a static block, so it is not a compile-time constant and callers read the field
     * at run time.
     */
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    protected BaseConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
