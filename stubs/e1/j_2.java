package e1;

/** Ad SDK stand-in: the callback of a full-screen ad; a is dismissed, b failed, c shown. */
public abstract class j_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
