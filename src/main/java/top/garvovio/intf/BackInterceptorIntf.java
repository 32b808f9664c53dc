package top.garvovio.intf;

/**
 * A screen part that may take the back press for itself.
 */
public interface BackInterceptorIntf {
    /**
     * @return true when the back press was handled here and must go no further
     */
    boolean onPressed();
}
