/* Stand-in for the platform's base of intraday report handlers. */
package kd.ebg.aqap.proxy.oversea;

import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;

public abstract class AbstractMT942Handler extends AbstractBizHandler {
}
