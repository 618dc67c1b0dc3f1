package e1;

/** Ad SDK stand-in: the error of a failed load. */
public class l_2 {
}
