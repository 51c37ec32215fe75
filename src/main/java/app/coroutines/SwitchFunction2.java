/*
 * A Kotlin two-argument lambda whose behavior is chosen by kind. Kind 0 returns the first
 * argument, kind 1 passes it to a helper check and returns null, and any other kind casts it to
 * ContextState. The second argument is ignored.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import shared.CommonHelpers;

public final class SwitchFunction2 extends Lambda implements Function2
{
    public static final SwitchFunction2 returnFirst = new SwitchFunction2(0);
    public static final SwitchFunction2 returnNull = new SwitchFunction2(1);
    public static final SwitchFunction2 castFirst = new SwitchFunction2(2);

    public final int kind;

    public SwitchFunction2(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object conf, Object cont) {
        switch (kind) {
        case 0: return conf;
        case 1:
            CommonHelpers.checkValue(conf);
            return null;
        default:
            return (ContextState) conf;
        }
    }
}
