package e1;

/** Ad SDK stand-in: the error of an ad that failed to show. */
public class a_2 {
}
