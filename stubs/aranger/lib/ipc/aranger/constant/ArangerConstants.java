// Stand-in for ARanger's constants: the interface descriptor of its remote-call binder.
package lib.ipc.aranger.constant;

public final class ArangerConstants {

    /**
     * Descriptor under which a binder in this process exposes com.taobao.aranger.intf.IRemoteCall.
     */
    public static final String DESCRIPTOR = "com.taobao.aranger.intf.IRemoteCall";

    private ArangerConstants() {
    }
}
