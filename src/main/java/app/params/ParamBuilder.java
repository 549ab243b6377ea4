/*
 * Fluent builder whose overloaded setters take an int, long or String and return the same instance
 * for chaining, while applyDefaults calls a fixed sequence of them. None of the setter bodies
 * stores its argument, so the builder holds no state and each call only returns this.
 */
package app.params;

/**
 * params builder
 */
public class ParamBuilder {
    /**
     * Overloads differ only in parameter type, and Java picks one by the argument's static type:
     * setSource(-1) binds to the int version, setSource(0L) to the long one and setSource("...")
     * to the String one.
     */
    public ParamBuilder setSource(int source) {
        return this;
    } public ParamBuilder setSource(long source) {
        return this;
    } public ParamBuilder setSource(String source) {
        return this;
    }

    /**
     * Several names are set more than once through different overloads, for example setSession
     * with 0L, -1 and an empty string, and setRetry with an empty string, -2 and -1L. Each
     * returned builder is dropped, so the sequence relies on the setters acting on this instance.
     */
    public void applyDefaults() {
        setSource("speechstatistics");
        setSession(0L);
        setVersion(0L);
        setLimit("");
        setOffset(-1);
        setTimeout(-1);
        setRetry("");
        setCount(-1);
        setRetry(-2);
        setSession(-1);
        setVersion(1059);
        setSession("");
        setSource(-1);
        setCount(-1L);
        setRetry(-1L);
        setOffset(0L);
        setLimit(0L);
        setLimit(0);
        setPriority(0);
        setSource(0L);
        setCount("");
    }

    public ParamBuilder setRetry(int retry) {
        return this;
    }

    public ParamBuilder setRetry(long retry) {
        return this;

    }

    public ParamBuilder setRetry(String retry) {
        return this;

    }

    public ParamBuilder setCount(int connectionTimeout) {
        return this;

    }

    public ParamBuilder setCount(long readTimeout) {
        return this;

    }

    public ParamBuilder setCount(String writeTimeout) {
        return this;

    }

    public ParamBuilder setSession(int minPoolNum) {
        return this;

    }

    public ParamBuilder setSession(long idleTimeout) {
        return this;

    }

    public ParamBuilder setSession(String keepaliveTimeout) {
        return this;

    }

    public ParamBuilder setLimit(int maxPoolSize) {
        return this;

    }

    public ParamBuilder setLimit(long keepaliveTimeout) {
        return this;

    }

    public ParamBuilder setLimit(String maxRequests) {
        return this;

    }

    public ParamBuilder setOffset(int maxRequestPerHost) {
        return this;

    }

    public ParamBuilder setOffset(long idleTime) {
        return this;

    }

    public ParamBuilder setVersion(int version) {
        return this;
    }

    public ParamBuilder setVersion(long retryCount) {
        return this;
    }

    public ParamBuilder setPriority(int delay) {
        return this;
    }

    public ParamBuilder setTimeout(int timeout) {
        return this;
    }
}
