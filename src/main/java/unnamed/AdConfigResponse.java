package unnamed;

import java.util.List;

/**
 * Answer of the ad server's bid request (read with fastjson): the bid id and the bids per seat.
 */
public class AdConfigResponse {
    public String code;
    public String bidId;
    public List<BidSeat> bidSeats;

    public static class BidSeat {
        public List<BidDetail> bids;

        public static class BidDetail {
            /** Price, yuan. */
            public String price;
            public String winNoticeUrl;
            public String lossNoticeUrl;
        }
    }
}
