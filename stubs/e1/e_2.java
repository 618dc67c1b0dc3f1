package e1;

/** Ad SDK stand-in: an ad request, made by its builder a_2. */
public class e_2 {

    public static class a_2 {
        public e_2 d() {
            return new e_2();
        }
    }
}
