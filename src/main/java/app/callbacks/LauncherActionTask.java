/*
 * Gesture listener that maps its five action hooks to Launcher.handleGesture codes: one→5, two→1,
 * three→4, four→2, five→3. Each hook resolves the Launcher from owner. With actionType 0, owner is
 * cast directly. With any other value, owner is cast to LauncherHolder and its context field is
 * cast to Launcher. The launcher argument goes only to GestureListener's constructor.
 */
package app.callbacks;

import com.lw.innovativelauncher.Launcher;

import x7.GestureListener;

public final class LauncherActionTask extends GestureListener {
    public final int actionType;
    /**
     * Kept as Object because it holds either type. If it does not match actionType, the first hook
     * call throws ClassCastException.
     */
    public final Object owner;
    /**
     * @param owner      the Launcher itself when actionType is 0, otherwise a LauncherHolder wrapping it
     * @param launcher   Context used to interact with the system.
     * @param actionType selects how the owner is resolved to a Launcher
     */
    public LauncherActionTask(Object owner, Launcher launcher, int actionType) {
        super(launcher);
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void runActionOne() {
        switch (actionType) {
            case 0:
                ((Launcher) owner).handleGesture(5);
                break;
            // Any nonzero actionType takes this path, not just 1.
            default:
                ((Launcher) ((LauncherHolder) owner).context).handleGesture(5);
                break;

        }
    }

    @Override
    public final void runActionTwo() {
        switch (actionType) {
            case 0:
                ((Launcher) owner).handleGesture(1);
                break;
            default:
                ((Launcher) ((LauncherHolder) owner).context).handleGesture(1);
                break;

        }
    }

    @Override
    public final void runActionThree() {
        switch (actionType) {
            case 0:
                ((Launcher) owner).handleGesture(4);
                break;
            default:
                ((Launcher) ((LauncherHolder) owner).context).handleGesture(4);
                break;

        }
    }

    @Override
    public final void runActionFour() {
        switch (actionType) {
            case 0:
                ((Launcher) owner).handleGesture(2);
                break;
            default:
                ((Launcher) ((LauncherHolder) owner).context).handleGesture(2);
                break;

        }

    }

    @Override
    public final void runActionFive() {
        switch (actionType) {
            case 0:
                ((Launcher) owner).handleGesture(3);
                break;
            default:
                ((Launcher) ((LauncherHolder) owner).context).handleGesture(3);
                break;

        }
    }
}
