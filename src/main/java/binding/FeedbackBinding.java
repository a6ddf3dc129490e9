package binding;

/** Hand-written binding of the feedback screen (layout activity_feedback); the screen fills the fields. */
public final class FeedbackBinding {

    public final int kind;
    public Object autoDisconnect;
    public Object connectionBtn;
    public Object toolbar;
    public Object others;
    public Object payment;
    public Object slowSpeedBtn;
    public Object streaming;
    public Object view1;
    public Object view2;
    public Object view3;
    public Object view4;
    public Object view5;

    public FeedbackBinding(int kind) {
        this.kind = kind;
    }
}
