/* Stand-in for the platform's report file handler: the platform hands each inbox file to it. */
package kd.ebg.aqap.common.framework.handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.egf.common.context.EBContext;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

public abstract class AbstractBizHandler {
    protected EBContext context;

    public abstract void processFile(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList);

    public abstract void initContext(EBContext ebContext);

    public abstract boolean isNeedToProcessFile(String fileName);

    protected Element getRootFromFile(File file, String charset) throws Exception {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), charset)) {
            return new SAXBuilder().build(reader).getRootElement();
        }
    }
}
