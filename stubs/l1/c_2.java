package l1;

/** Ad SDK stand-in: the listener that e1.n_2.c calls once initialisation is done. */
public interface c_2 {
    void a(b_2 status);
}
