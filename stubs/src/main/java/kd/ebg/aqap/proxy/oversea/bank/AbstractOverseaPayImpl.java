/*
 * Stand-in for the platform's overseas payment flow: packs the batch, uploads the file (here: writes it
 * into the context's upload folder, standing in for the bank's SFTP server, without PGP) and marks the
 * payments submitted.
 */
package kd.ebg.aqap.proxy.oversea.bank;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;

import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.EBContext;

public abstract class AbstractOverseaPayImpl implements IPay {
    private Path uploadedFile;

    protected abstract String getPayFileName(BankPayRequest request);

    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        String content = pack(request);
        EBContext context = EBContext.getContext();
        try {
            Path folder = Files.createDirectories(Paths.get(context.getUploadPath()));
            uploadedFile = Files.write(folder.resolve(getPayFileName(request)), content.getBytes(context.getCharset()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        PaymentInfoRepository repository = SpringContextUtil.getBean(PaymentInfoRepository.class);
        for (PaymentInfo info : request.getPaymentInfos()) {
            EBGBusinessUtils.setPaymentState(info, PaymentState.SUBMITED, "", "", "");
            info.setSubmitSuccessTime(LocalDateTime.now());
            repository.save(info);
        }
        return new EBBankPayResponse(request.getPaymentInfos());
    }

    /** The file the last doBiz uploaded. */
    public Path getUploadedFile() {
        return uploadedFile;
    }
}
