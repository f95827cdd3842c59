package app.expression;

/**
 * Parts of an expression being built.
 */
public final class ExpressionBuilder {

    /** One operand, a single character. */
    public static final class Operand {
        public final char value;

        public Operand(char value) {
            this.value = value;
        }
    }
}
