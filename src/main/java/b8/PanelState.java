package b8;

/** The sliding panel's states, as the launcher's panel handler receives them. */
public enum PanelState {
    EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
}
