// Stand-in for the TradPlus ad SDK's ad info, called members only (none).
package com.tradplus.ads.base.bean;

public class TPAdInfo {
}
