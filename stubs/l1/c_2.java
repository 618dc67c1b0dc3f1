package l1;

/** Ad SDK stand-in: the listener that MobileAds.initialize calls once initialisation is done. */
public interface c_2 {
    void a(b_2 status);
}
