/*
 * Holds one AlarmScheduler as a static constant, shared across the process.
 */
package support.compat.app;

/**
 * 应用共用的组件。
 */
public class CompatHolder {
    public static final AlarmScheduler alarmScheduler = new AlarmScheduler();
}
