// Stand-in for the GroMore mediation SDK's reward item, called members only (none).
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
