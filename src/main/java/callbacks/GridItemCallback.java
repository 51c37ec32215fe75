package callbacks;

/**
 * The app grid's listener. A tapped grid cell launches its app directly through AppUtils, so the
 * listener carries no state; TouchDispatcher only requires one to be set.
 */
public class GridItemCallback {
}
