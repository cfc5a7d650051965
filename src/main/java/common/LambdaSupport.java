package common;

public final class LambdaSupport {
    public static final LambdaSupport INSTANCE = new LambdaSupport();
}
