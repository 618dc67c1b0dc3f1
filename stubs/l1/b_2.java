package l1;

/** Ad SDK stand-in: the initialisation status handed to an l1.c_2 listener. */
public class b_2 {
}
