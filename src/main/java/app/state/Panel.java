/*
 * Names which of three panels to show, through three empty nested subclasses. None of them has
 * fields or overrides equals, so two panels are equal only when they are the same object.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Panel {

    private Panel() {
    }

    public Panel(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class FirstPanel extends Panel {

        public FirstPanel() {
            // The null marker only selects the constructor that leads to the private one.
            super(null);
        }
    }

    public static final class SecondPanel extends Panel {

        public SecondPanel() {
            super(null);
        }
    }

    public static final class ThirdPanel extends Panel {

        public ThirdPanel() {
            super(null);
        }
    }
}
