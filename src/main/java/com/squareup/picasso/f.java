package com.squareup.picasso;

public interface f {
    void a();

    void b();

    /**
     * An {@link f} that does nothing.
     */
    final class a_2 implements f {

        @Override
        public final void a() {}

        @Override
        public final void b() {}
    }
}
