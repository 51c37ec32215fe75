package androidx.activity.result;

/** Holds one object in f; the launcher keeps its music player here for the home builder. */
public final class b_2 {
    public Object f;

    public b_2(Object f) {
        this.f = f;
    }
}
