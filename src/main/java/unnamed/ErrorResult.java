package unnamed;

public class ErrorResult implements ResultHolder {
    protected final Throwable throwable;
    protected final boolean shouldRetry;
    private Object result;

    /**
     * Constructor that stores an error with the retry flag cleared.
     */
    public ErrorResult(Throwable throwable) {
        this.throwable = throwable;
        this.shouldRetry = false;
    }

    @Override
    public void setResult(Object result) {
        this.result = result;
    }

    @Override
    public Object getResult() {
        return result;
    }

    /**
     * Returns stored err.
     */
    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Returns the stored retry flag.
     */
    public boolean getShouldRetry() {
        return shouldRetry;
    }

    /**
     * Constructor that stores an err and the retry flag.
     */
    public ErrorResult(Throwable err, boolean shouldRetry) {
        this.throwable = err;
        this.shouldRetry = shouldRetry;
    }
}
