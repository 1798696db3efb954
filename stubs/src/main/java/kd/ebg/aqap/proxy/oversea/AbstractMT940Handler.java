/* Stand-in for the platform's base of statement (end-of-day) report handlers. */
package kd.ebg.aqap.proxy.oversea;

import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;

public abstract class AbstractMT940Handler extends AbstractBizHandler {
}
