/*
 * Builds request URLs for the SDK's game and payment endpoints. Each ApiAction adds its numeric id
 * as the r parameter to a base URL that already holds the protocol version as v, then adds the
 * shared extraParam as z. The static useAlternateHost flag switches every action between the
 * primary and backup bases.
 */
package com.peldevik.overseas.sdk.common.network;

public class ApiUrls {
	public enum ApiAction {
		// 游戏登录
		GAME_LOGIN(1),
		// 虚拟账号及密码
		GET_GENERATED_ACCOUNT(2),

		USER_LOGIN(3),USER_REGISTER(4),ONE_KEY_GAME(5),GET_VERIFY_CODE(6),MODIFY_PASSWORD(7),BIND_RELATED(8),GET_MORE_GAME(9),MORE_GAME_DETAIL(10),MORE_GAME_OPER(11),VALID_USER(12),
		// 获取支付列表
		GET_PAYLIST(51),
		// 获取支付url
		GET_CHARGE(52),
		// 使用MyCard充值时回传结果
		MYCARD_INGAME_CHARGE(56),
		// 回传充值结果
		RETURN_CHARGERESULT(53),

		RECORD_USERROLE(66),
		// 开屏广告图片更新
		AD_SPLASH_PIC(71),;

		private int id;

		ApiAction(int _id) {
			id = _id;
		}

		public String getUrl() {
			// For USER_LOGIN (id 3) with an empty extraParam, this gives gameUrl + "&r=3&z=". The
			// primary form is always built first and is replaced only when the backup flag is set.
			String tmpUrl = gameUrl + "&r=" + id + "&z=" + extraParam;
			if (useAlternateHost) {
				tmpUrl = backupGameUrl + "&r=" + id + "&z=" + extraParam;
			}
			return tmpUrl;
		}

		public String getPayUrl() {
			String tmpUrl = payUrl + "&r=" + id + "&z=" + extraParam;
			if (useAlternateHost) {
				tmpUrl = backupPayUrl + "&r=" + id + "&z=" + extraParam;
			}
			return tmpUrl;
		}

	}

	public static boolean useAlternateHost = false;// 优先使用备用域名的话为true，正常为false
	public static final int TYPE_NONE = 0;
	public static final int TYPE_PRIMARY = 1;
	public static final int TYPE_SECONDARY = 2;
	public static final int TYPE_DEFAULT = TYPE_PRIMARY;
	public static int protocolVersion = 51229;
	
	
	public static final String primaryHost = "https://lo.gamesdk.example/";
	public static final String primaryPayHost = "https://c.gamesdk.example/";
	// 备用域名
	public static final String backupHost = "https://lo.gamesdk.example/";
	public static final String backupPayHost = "https://c.gamesdk.example/";
	
	
	/**
	 * These bases are computed once, when the class initialises, so a later change to
	 * protocolVersion does not alter them. extraParam and useAlternateHost are read again on every
	 * call.
	 */
	public static final String gameUrl = primaryHost + "a?v="+ protocolVersion;
	public static final String backupGameUrl = backupHost + "a?v=" + protocolVersion;
	public static final String payUrl = primaryPayHost + "a?v=" + protocolVersion;
	public static final String backupPayUrl = backupPayHost + "a?v=" + protocolVersion ;

	public static String extraParam = "";

}
