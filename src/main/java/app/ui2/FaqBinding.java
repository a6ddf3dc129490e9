/*
 * Holds the FAQ screen's views as final fields, which are set once in the constructor and only
 * read after that. The screen has seven questions. Each question n has a row layout qnLayout, an
 * arrow arrown and an answer answern that share the same digit, so code that opens or closes one
 * question uses those three fields together. The toolbar is kept as its included layout's own
 * binding type rather than as a plain view. Nothing here inflates or looks up views. Whoever
 * builds the binding finds each view and passes it in, in the constructor's parameter order.
 */
package app.ui2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.Nb;

/** Hand-written binding of the FAQ screen (layout activity_faq_help). */
public final class FaqBinding {

    public final ConstraintLayout root;
    public final AppCompatTextView answer1;
    public final AppCompatTextView answer2;
    public final AppCompatTextView answer3;
    public final AppCompatTextView answer4;
    public final AppCompatTextView answer5;
    public final AppCompatTextView answer6;
    public final AppCompatTextView answer7;
    public final AppCompatImageView arrow1;
    public final AppCompatImageView arrow2;
    public final AppCompatImageView arrow3;
    public final AppCompatImageView arrow4;
    public final AppCompatImageView arrow5;
    public final AppCompatImageView arrow6;
    public final AppCompatImageView arrow7;
    public final Nb toolbar;
    public final ConstraintLayout q1Layout;
    public final ConstraintLayout q2Layout;
    public final ConstraintLayout q3Layout;
    public final ConstraintLayout q4Layout;
    public final ConstraintLayout q5Layout;
    public final ConstraintLayout q6Layout;
    public final ConstraintLayout q7Layout;

    /**
     * Each argument goes to the field with the same name, with no null checks, so a null argument
     * is kept as null and fails only when that field is used. Many parameters share a type, so the
     * compiler cannot catch two views swapped in the call.
     */
    public FaqBinding(ConstraintLayout root, AppCompatTextView answer1, AppCompatTextView answer2, AppCompatTextView answer3, AppCompatTextView answer4, AppCompatTextView answer5, AppCompatTextView answer6, AppCompatTextView answer7, AppCompatImageView arrow1, AppCompatImageView arrow2, AppCompatImageView arrow3, AppCompatImageView arrow4, AppCompatImageView arrow5, AppCompatImageView arrow6, AppCompatImageView arrow7, Nb toolbar, ConstraintLayout q1Layout, ConstraintLayout q2Layout, ConstraintLayout q3Layout, ConstraintLayout q4Layout, ConstraintLayout q5Layout, ConstraintLayout q6Layout, ConstraintLayout q7Layout) {
        this.root = root;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.answer5 = answer5;
        this.answer6 = answer6;
        this.answer7 = answer7;
        this.arrow1 = arrow1;
        this.arrow2 = arrow2;
        this.arrow3 = arrow3;
        this.arrow4 = arrow4;
        this.arrow5 = arrow5;
        this.arrow6 = arrow6;
        this.arrow7 = arrow7;
        this.toolbar = toolbar;
        this.q1Layout = q1Layout;
        this.q2Layout = q2Layout;
        this.q3Layout = q3Layout;
        this.q4Layout = q4Layout;
        this.q5Layout = q5Layout;
        this.q6Layout = q6Layout;
        this.q7Layout = q7Layout;
    }
}
