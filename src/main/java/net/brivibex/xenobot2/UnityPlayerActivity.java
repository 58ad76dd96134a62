/*
 * Subclasses UnityPlayerNativeActivity without adding or changing any behaviour.
 */
package net.brivibex.xenobot2;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
