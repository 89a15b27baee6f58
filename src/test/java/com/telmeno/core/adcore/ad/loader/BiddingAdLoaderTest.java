package com.telmeno.core.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.RequestQueue;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.syvetor.business.net.RequestQueueProvider;
import com.telmeno.core.adcore.core.AdTestHost;
import com.telmeno.core.base.net.UrlHelper;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job 8: S2S bidding of GDT, Kuaishou and CSJ. A bidding source (property 5) asks the bid server (GDT through the ad
 * host, Kuaishou and CSJ through the bid host UrlHelper's alt host names) with a protobuf request; the local bid
 * server answers, from the placement the request carries, with a price and win/loss notice addresses. A bid at or
 * above the config's floor wins and the ad loads at the bid price; a lower one loses and the next source loads.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingAdLoaderTest {
    private AdTestHost host;
    /** The price the bid server answers with, in cents. */
    private volatile long bidCents;

    @Before
    public void setUp() throws Exception {
        host = new AdTestHost();
        UrlHelper.setAltHost(host.url() + "/bid");
        host.other = (exchange, body) -> {
            String path = exchange.getRequestURI().getPath();
            Message answer;
            if (path.equals("/")) {
                String tag = GDTS2SBiddingBean.Req.parseFrom(body).getImp(0).getTagid();
                answer = GDTS2SBiddingBean.Resp.newBuilder().setToken("gdt-" + tag).addSeatbid(
                        GDTS2SBiddingBean.SeatBid.newBuilder().addBid(GDTS2SBiddingBean.Bid.newBuilder()
                                .setPrice(bidCents).setNurl(notice("win", tag)).setLurl(notice("loss", tag)))).build();
            } else if (path.equals("/bid")) {
                long pos = KuaiShouS2SBiddingBean.Req.parseFrom(body).getAdImpInfo(0).getPosId();
                answer = KuaiShouS2SBiddingBean.Resp.newBuilder().setKsOriginResponse(
                        KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(1).addAdBids(
                                KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(bidCents)
                                        .setWinNoticeUrl(notice("win", String.valueOf(pos)))
                                        .setLossNoticeUrl(notice("loss", String.valueOf(pos))))).build();
            } else if (path.equals("/bid/bidding/csj")) {
                String pos = CSJS2SBiddingBean.Req.parseFrom(body).getPositionId();
                if (bidCents < 0) {
                    return "not a protobuf answer".getBytes();
                }
                answer = CSJS2SBiddingBean.Resp.newBuilder().setAdm("adm-" + pos).setPrice(bidCents / 100.0)
                        .addWinNoticeUrl(notice("win", pos)).addLossNoticeUrl(notice("loss", pos)).build();
            } else {
                return new byte[0];
            }
            return NetProtobuf.Response.newBuilder().setCode(0).setData(ByteString.copyFrom(answer.toByteArray()))
                    .build().toByteArray();
        };
    }

    @After
    public void tearDown() {
        UrlHelper.setAltHost(null);
        host.stop();
    }

    /** The requests of the bid, without the device-id lookup and global config the core's start asks for. */
    private List<String> bidHits() {
        List<String> bid = new ArrayList<>(host.hits);
        bid.removeAll(List.of("/device/blackPkg", "/0"));
        return bid;
    }

    private String notice(String kind, String placement) {
        return host.url() + "/" + kind + "/" + placement;
    }

    /**
     * A bidding source of the network (ad type 3, floor 20) bids 25: it wins, loads at 25 and is shown; then it bids
     * 15: it loses and the next source (the network's splash, type 7) is shown. Returns the requests the server saw
     * at each bid.
     */
    private List<List<String>> winThenLose(String network, String winEvents, String lossEvents, int winHits)
            throws Exception {
        List<List<String>> hits = new ArrayList<>();
        for (long cents : new long[]{2500, 1500}) {
            bidCents = cents;
            host.hits.clear();
            String events = String.join(",", host.run("ad~" + network + "~3b20~7"));
            AdLoader shown = host.worker.getAdLoader();
            if (cents == 2500) {
                AdTestHost.waitFor(() -> bidHits().size() >= winHits);
                assertEquals(network + " win", winEvents, events);
                assertEquals(3, shown.positionConfigItem.getAdType());
                assertEquals(25.0, host.worker.getAdInfo().getPrice(), 1e-9);
            } else {
                assertEquals(network + " loss", lossEvents, events);
                assertEquals(7, shown.positionConfigItem.getAdType());
            }
            hits.add(bidHits());
        }
        return hits;
    }

    /**
     * GDT asks through the ad host. Its win and loss addresses get the price and reason written over their
     * (hidden) placeholders, so they never reach the server.
     */
    @Test
    public void gdtBid() throws Exception {
        assertEquals("[[/], [/]]", winThenLose("GDT", "loaded,showed,clicked",
                "loaded,showed,clicked,videoFinish,closed", 1).toString());
    }

    /** Each GDT loss notice is written from the bid's loss address: the same loss told twice sends the same notice. */
    @Test
    public void gdtLossNoticesStartFromTheLossAddress() throws Exception {
        bidCents = 2500;
        host.run("ad~GDT~3b20~7");
        BiddingAdLoader gdt = (BiddingAdLoader) host.worker.getAdLoader();
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        RequestQueueProvider.getRequestQueue(host.activity).addRequestEventListener((request, event) -> {
            // the notices do not start with "http": the (hidden) placeholders write the values between all characters
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && !request.getUrl().startsWith("http")) {
                sent.add(request.getUrl());
            }
        });
        gdt.biddingECPMLoss(gdt);
        gdt.biddingECPMLoss(gdt);
        assertEquals(2, sent.size());
        assertEquals(sent.get(0), sent.get(1));
    }

    /** Kuaishou asks through the bid host; its notice addresses carry (hidden) placeholders too. */
    @Test
    public void kuaishouBid() throws Exception {
        assertEquals("[[/bid], [/bid]]", winThenLose("Kuaishou", "loaded,showed,clicked",
                "loaded,showed,clicked,closed", 1).toString());
    }

    /** CSJ asks through the bid host; a won bid's win addresses are hit as the answer gave them. */
    @Test
    public void csjBid() throws Exception {
        assertEquals("[[/bid/bidding/csj, /win/9003], [/bid/bidding/csj]]", winThenLose("CSJ",
                "loaded,showed,clicked", "loaded,showed,clicked,closed", 2).toString());
    }

    /** An answer that is not protobuf fails the bid: the next source is shown. */
    @Test
    public void malformedAnswerFallsThrough() throws Exception {
        bidCents = -1;
        assertEquals("loaded,showed,clicked,closed", String.join(",", host.run("ad~CSJ~3b20~7")));
        assertEquals(7, host.worker.getAdLoader().positionConfigItem.getAdType());
        assertEquals("[/bid/bidding/csj]", bidHits().toString());
    }
}
