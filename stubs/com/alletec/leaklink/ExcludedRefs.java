// Stand-in for the leak analyzer's excluded references (com.alletec.leaklink, not in the tree): class names whose references a leak path may not go through.
package com.alletec.leaklink;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ExcludedRefs {
    public final Set<String> classNames;

    private ExcludedRefs(Set<String> classNames) {
        this.classNames = Collections.unmodifiableSet(classNames);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Set<String> classNames = new LinkedHashSet<>();

        public Builder clazz(String className) {
            classNames.add(className);
            return this;
        }

        public ExcludedRefs build() {
            return new ExcludedRefs(new LinkedHashSet<>(classNames));
        }
    }
}
