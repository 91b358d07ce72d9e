package com.prirotor.mdvr.direct;

/**
 * Base of the activities that take EventBus events; each registers itself when it is created and
 * unregisters when it is destroyed.
 */
public class BaseEventbusActivity extends BaseActivity {
}
