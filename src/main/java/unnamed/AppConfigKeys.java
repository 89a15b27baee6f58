package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConfigKeys {

    public static final String configStringQ = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String configStringR = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String configStringS = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String configStringT = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String configStringU = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String configStringV = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String configStringW = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String configStringUpperA = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String configStringUpperS = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final int configIntA = ServiceRouter.getInstance().getAppProvider().getConfigIntA();
    public static final String configStringB = ServiceRouter.getInstance().getAppProvider().getConfigStringB();
    public static final String configStringC = ServiceRouter.getInstance().getAppProvider().getConfigStringC();
    public static final String configStringD3 = ServiceRouter.getInstance().getAppProvider().getConfigStringD3();
    public static final String configStringE = ServiceRouter.getInstance().getAppProvider().getConfigStringE();
    public static final String configStringF = ServiceRouter.getInstance().getAppProvider().getConfigStringF();
    public static final String configStringG = ServiceRouter.getInstance().getAppProvider().getConfigStringG();
    public static final String configStringH = ServiceRouter.getInstance().getAppProvider().getConfigStringH();
    public static final String configStringI = ServiceRouter.getInstance().getAppProvider().getConfigStringI();
    public static final String configStringJ = ServiceRouter.getInstance().getAppProvider().getConfigStringJ();
    public static final String configStringK = ServiceRouter.getInstance().getAppProvider().getConfigStringK();
    public static final String configStringL = ServiceRouter.getInstance().getAppProvider().getConfigStringL();
    public static final String configStringM = ServiceRouter.getInstance().getAppProvider().getConfigStringM();
    public static final String configStringN = ServiceRouter.getInstance().getAppProvider().getConfigStringN();
    public static final String configStringO = ServiceRouter.getInstance().getAppProvider().getConfigStringO();
    public static final String configStringP = ServiceRouter.getInstance().getAppProvider().getConfigStringP();
    public static final String configStringX = ServiceRouter.getInstance().getAppProvider().getConfigStringX();
    public static final String configStringY = ServiceRouter.getInstance().getAppProvider().getConfigStringY();
    public static final String configStringZ = ServiceRouter.getInstance().getAppProvider().getConfigStringZ();
    public static final String configStringUpperB = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperB();
    public static final String configStringUpperC = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperC();
    public static final String configStringUpperD = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperD();
    public static final String configStringUpperE = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperE();
    public static final String configStringUpperF = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperF();
    public static final String configStringUpperG = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperG();
    public static final String configStringUpperH = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperH();
    public static final String configStringUpperI = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperI();
    public static final String configStringUpperJ = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperJ();
    public static final String configStringUpperK = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperK();
    public static final String configStringUpperL = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperL();
    public static final String configStringUpperM = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperM();
    public static final String configStringUpperN = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperN();
    public static final int configIntO = ServiceRouter.getInstance().getAppProvider().getConfigIntO();
    public static final String configStringUpperP = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperP();
    public static final String configStringUpperQ = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperQ();
    public static final String configStringUpperR = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperR();
    public static final String configStringUpperT = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperT();
    public static final String configStringUpperU = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperU();
    public static final String configStringUpperV = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperV();
    public static final String configStringUpperW = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperW();
    public static final String configStringUpperX = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperX();
    public static final String configStringUpperY = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperY();
    public static final String configStringUpperZ = ServiceRouter.getInstance().getAppProvider().getConfigStringUpperZ();
    public static final String configStringAa = ServiceRouter.getInstance().getAppProvider().getConfigStringAa();
    public static final String configStringAb = ServiceRouter.getInstance().getAppProvider().getConfigStringAb();
    public static final String configStringAc = ServiceRouter.getInstance().getAppProvider().getConfigStringAc();
    public static final String configStringAd = ServiceRouter.getInstance().getAppProvider().getConfigStringAd();
    public static final String configStringAe = ServiceRouter.getInstance().getAppProvider().getConfigStringAe();
    public static final String configStringAf = ServiceRouter.getInstance().getAppProvider().getConfigStringAf();
    public static final String configStringAg = ServiceRouter.getInstance().getAppProvider().getConfigStringAg();
    public static final String configStringAh = ServiceRouter.getInstance().getAppProvider().getConfigStringAh();
    public static final String configStringAi = ServiceRouter.getInstance().getAppProvider().getConfigStringAi();
}
