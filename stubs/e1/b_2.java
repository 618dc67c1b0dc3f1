package e1;

/**
 * Ad SDK stand-in: the listener of a banner or an interstitial. Every method does nothing unless
 * overridden; K reports a load, z the closing of an interstitial.
 */
public abstract class b_2 {
    public void B(int errorCode) {
    }

    public void F(l_2 error) {
    }

    public void H() {
    }

    public void K() {
    }

    public void N() {
    }

    public void o() {
    }

    public void z() {
    }
}
