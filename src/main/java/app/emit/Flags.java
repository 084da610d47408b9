/*
 * Groups two tags into nested holders, the none tag under base and the loop tag under control,
 * each built once in the constructor and never reassigned.
 */
package app.emit;

import analysis.resolve.Tag;

/** The targets a Token tells its kind by: none in base, loop in control. */
public final class Flags {
    public final Base base;
    public final Control control;

    public Flags(Tag none, Tag loop) {
        this.base = new Base(none);
        this.control = new Control(loop);
    }

    public static final class Base {
        public final Tag none;

        Base(Tag none) {
            this.none = none;
        }
    }

    public static final class Control {
        public final Tag loop;

        Control(Tag loop) {
            this.loop = loop;
        }
    }
}
