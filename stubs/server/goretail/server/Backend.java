/* Stand-in for the shop backend (not in the tree): what it keeps and how each endpoint the app calls answers, worked out from the app's requests and beans. */
package goretail.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Backend {

    /** An answer with a non-zero code: the app shows msg. Codes 1000-1010 are avoided, the app replaces their text. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Endpoint {
        JsonElement handle(Request r);
    }

    /** Everything the server keeps. Serialised as it is to the optional state file. */
    static final class Data {
        int nextId = 1000;
        Map<String, JsonObject> shops = new LinkedHashMap<>();           // shop_id -> email, password, ...
        Map<String, String> verifyCodes = new LinkedHashMap<>();         // email -> code sent
        Map<String, JsonObject> restaurants = new LinkedHashMap<>();     // restaurant_id -> restaurant_list entry
        Set<String> paid = new LinkedHashSet<>();                        // restaurant ids set to paid by tests
        Map<String, Map<String, Map<String, JsonObject>>> items = new LinkedHashMap<>(); // rid -> sync_type -> id -> row
        Map<String, JsonArray> priceLabels = new LinkedHashMap<>();
        Map<String, JsonArray> promotions = new LinkedHashMap<>();       // rid -> promotions set up by tests
        Map<String, Map<String, JsonArray>> variants = new LinkedHashMap<>(); // rid -> food_id -> variants
        List<JsonObject> orders = new ArrayList<>();
        List<JsonObject> refunds = new ArrayList<>();
        List<JsonObject> wastage = new ArrayList<>();
        List<JsonObject> operations = new ArrayList<>();
        List<JsonObject> topUps = new ArrayList<>();
        List<JsonObject> balanceLog = new ArrayList<>();
        List<JsonObject> logs = new ArrayList<>();
        Map<String, JsonObject> onlineOrders = new LinkedHashMap<>();    // order_no -> order_list entry
        Set<String> onlineNews = new LinkedHashSet<>();                  // restaurant ids with a new online order
        List<JsonObject> selfScanOrders = new ArrayList<>();             // self-scan orders not yet handed to the store
        Map<String, JsonObject> pos = new LinkedHashMap<>();             // pos_id -> pos_info
        Map<String, JsonObject> trans = new LinkedHashMap<>();           // tran_id -> terminal transaction
        Map<String, JsonObject> clock = new LinkedHashMap<>();           // rid|cashier_id -> ClockInOut
        Map<String, String> equipment = new LinkedHashMap<>();           // rid|mac -> equipment code
        List<JsonObject> pullQueue = new ArrayList<>();
        Map<String, Integer> pullCursor = new LinkedHashMap<>();         // rid|mac -> next queue index
        Set<String> statusFlags = new LinkedHashSet<>();                 // rid|mac|flag raised for the next listenOnlineStatus
        String apkFile;                                                  // the newest APK given (its name in filesDir), or null
        int apkCode;                                                     // its version code
        boolean terminalDeclines;
        boolean zipSyncFails;
    }

    /** Row id field per sync_type of cashierSyncUpdate; the server fills it for new rows. */
    private static final Map<String, String> ID_FIELDS = new LinkedHashMap<>();
    /** sync_types another device of the store pulls through cashierPullOrderInfo. */
    private static final Set<String> PULLED = Set.of("food", "food_sold", "desktop", "member_group", "self_menu", "setting");
    /** sync_types that raise a listenOnlineStatus flag for the store's other devices instead. */
    private static final Map<String, String> FLAGGED = Map.of("food_menu", "menu_update_status", "cashier", "update_setting_status",
            "desktop_area", "update_setting_status", "rate", "update_setting_status", "price_label", "update_setting_status");

    static {
        String[] pairs = {"food", "food_id", "food_type", "type_id", "side", "side_id", "side_type", "cate_id",
                "desktop", "desktop_id", "desktop_area", "area_id", "rate", "tax_id", "cashier", "cashier_id",
                "member_group", "group_id", "members", "members_id", "self_menu", "menu_id", "food_menu", "menu_id"};
        for (int i = 0; i < pairs.length; i += 2) ID_FIELDS.put(pairs[i], pairs[i + 1]);
    }

    final Data d;
    final File filesDir;
    final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Random random = new Random();

    Backend(Data data, File filesDir) {
        this.d = data;
        this.filesDir = filesDir;
        // account
        on("Gomenushopregister/checkEmail", this::checkEmail);
        on("basic/verify", this::verify);
        on("Gomenushopregister/registerShop", this::registerShop);
        on("Cashierlogin/shopLogin", this::shopLogin);
        on("Cashiershop/forgotPassword", this::forgotPassword);
        on("Cashiershop/getShopRestaurantList", r -> shopBean(shop(r.p("shop_id"))));
        on("Gomenurestaurant/createRestaurant", this::createRestaurant);
        on("Cashierimage/uploadImage", r -> obj("image_url", keep(r, "file")));
        on("Equipment/bangdingEquipmentToShop", this::equipment);
        on("Destroyaccount/destroyShopAccount", this::destroyShop);
        on("Gomenusetting/getGomenuAndroidUpdate", this::update);
        on("Gomenufeedback/feedback", r -> log("feedback", r));
        on("gomenuclock/cashierClockInOrOutStatus", r -> clock(r, false));
        on("gomenuclock/cashierClockInOrOut", r -> clock(r, true));
        on("Iossubscription/getCurrentSubscription", this::subscription);
        // data
        on("Zipsync/getFoodZipSync", r -> {
            if (d.zipSyncFails) throw new ApiError(2004, "The store's zip is not ready");
            return obj("food_zip_url", zipUrl(r, "flat"));
        });
        on("Zipsync/zipPackout", r -> {
            if (d.zipSyncFails) throw new ApiError(2004, "The store's zip is not ready");
            return obj("food_zip_url", zipUrl(r, "nested"));
        });
        on("Zipsync/updateZipUrl", r -> obj("update_url", zipUrl(r, "flat")));
        on("Cashierfood/getFoodAndCategory", r -> obj("food_list", rows(table(rid(r), "food").values()),
                "type_list", rows(table(rid(r), "food_type").values())));
        on("Cashierfood/getFoodSideAndSideType", r -> obj("side_list", rows(table(rid(r), "side").values()),
                "side_type_list", rows(table(rid(r), "side_type").values())));
        on("Cashiersetting/syncCashierSetting", this::cashierSetting);
        on("Cashiersetting/getSomeSkuCode", r -> obj("sku_list", numbers(10, "")));
        on("Cashiersetting/getSomeInvoiceNum", r -> obj("invoice_list", numbers(10, "")));
        on("Cashiersync/cashierSyncUpdate", this::syncUpdate);
        on("Cashiersync/cashierSyncOrder", this::syncOrder);
        on("Pushorder/pushCashierOrder", this::pushOrder);
        on("Pushorder/pushRefundAmountOrder", r -> {
            d.refunds.add(record(r, r.p("create_time")));
            return new JsonPrimitive("");
        });
        on("pushorder/pushWastageOrder", r -> {
            d.wastage.add(record(r, ""));
            return new JsonPrimitive("");
        });
        on("Pushorder/pushDeleteOrder", r -> {
            d.orders.removeIf(o -> s(o, "order_no").equals(r.p("order_no")) && s(o, "_rid").equals(rid(r)));
            return new JsonObject();
        });
        on("Cashiersync/cashierPullOrderInfo", this::pull);
        on("Cashieronlineorder/listenOnlineStatus", this::onlineStatus);
        on("Syncservecontent/getSyncServeContentList", this::contentList);
        on("Promoaction/promoactionList", r -> obj("list", d.promotions.getOrDefault(rid(r), new JsonArray()), "surcharge_list", new JsonArray()));
        on("Promoaction/changePromotionStatus", r -> { // the till's switch: the promotion turns off, or on again
            for (JsonElement p : d.promotions.getOrDefault(rid(r), new JsonArray())) {
                JsonObject promo = p.getAsJsonObject();
                if (s(promo, "promo_id").equals(r.p("promo_id"))) promo.addProperty("promo_status", "1".equals(s(promo, "promo_status")) ? 0 : 1);
            }
            return new JsonPrimitive("");
        });
        on("Cashierselfscanorder/getSelfScanOrderInfo", this::selfScanOrders);
        on("Statistics/getStatisticaldata", this::statistics);
        on("Sendbill/sendBillToUser", r -> {
            String url = keep(r, "file");
            System.out.println("[stand-in] bill " + r.p("order_no") + " for " + r.p("email") + ": " + url);
            return new JsonPrimitive("");
        });
        on("Pushlog/equipmentRunLog", r -> log("run", r));
        on("Pushlog/equipmentUploadLog", r -> {
            r.params.put("file_url", keep(r, "file_info"));
            return log("upload", r);
        });
        // members
        on("Gomenumember/memberVoucher", this::memberVoucher);
        on("Gomenumember/memberBalance", r -> {
            JsonObject m = member(r.p("member_id"));
            return obj("balance", s(m, "balance"), "member_quota", s(m, "member_quota"), "member_points", s(m, "member_points"));
        });
        on("Gomenumember/memberBalanceChangeLog", this::balanceLog);
        on("Gomenumember/useMemberVoucherPay", r -> {
            changeBalance(r, "subtract", r.p("order_amount"));
            return obj("order_no", r.p("order_no"), "tran_id", newId(), "pay_url", "");
        });
        on("Gomenumember/useMemberPointsPay", this::usePoints);
        on("Gomenumember/adjustMemberVoucherAmount", r -> {
            changeBalance(r, r.p("adjust_type"), r.p("adjust_amount"));
            return new JsonObject();
        });
        // online orders
        on("Cashieronlineorder/confirmOrderList", this::onlineList);
        on("Order/getNewOrderInfo", r -> {
            JsonObject o = onlineOrder(r).deepCopy();
            o.remove("_rid");
            o.remove("_stage");
            return obj("order_list", o);
        });
        on("Cashieronlineorder/confirmOrder", this::confirmOnline);
        on("Cashieronlineorder/pushMessagePickUp", r -> {
            onlineOrder(r).addProperty("call_status", "1");
            return new JsonObject();
        });
        on("Cashieronlineorder/finishedOrder", r -> {
            onlineOrder(r).addProperty("_stage", "4");
            return new JsonObject();
        });
        // card terminals behind the server
        on("Cashierpos/registerPos", this::registerPos);
        on("Cashierpos/bangdingPos", this::bindPos);
        on("Cashierpos/unbundingPos", this::unbindPos);
        on("Cashierpos/deletePos", r -> {
            d.pos.remove(r.p("pos_id"));
            return new JsonPrimitive("");
        });
        on("Cashierpos/payOrder", r -> startTran(r, "pay"));
        on("Cashierpos/refundOrder", r -> startTran(r, "refund"));
        on("Status/checkPosTranStatus", this::tranStatus);
        on("Cashierpos/posCancel", r -> {
            tran(r.p("tran_id")).addProperty("status", "cancelled");
            return new JsonPrimitive("");
        });
        on("Posingenico/sendkey", r -> {
            tran(r.p("tran_id")).addProperty("key_num", r.p("key_num"));
            return new JsonPrimitive("");
        });
    }

    private void on(String path, Endpoint e) {
        endpoints.put(path, e);
    }

    // ---------------------------------------------------------------- account

    private JsonElement checkEmail(Request r) {
        // The screen reads the whole reply (BetectEmailBean): code 1006 there is "already registered", msg shown.
        if (shopByEmail(r.p("email")) != null) throw new ApiError(1006, "This email is already registered");
        return new JsonObject();
    }

    private JsonElement verify(Request r) {
        String email = r.p("email").trim();
        if (email.isEmpty()) throw new ApiError(2004, "Email is required");
        String code = String.format("%06d", random.nextInt(1_000_000));
        d.verifyCodes.put(email.toLowerCase(), code);
        System.out.println("[stand-in] verification code for " + email + ": " + code);
        return new JsonObject(); // the screens parse the body as BaseBean: data is an object
    }

    private JsonElement registerShop(Request r) {
        String email = r.p("email").trim();
        if (shopByEmail(email) != null) throw new ApiError(2003, "This email is already registered");
        String code = d.verifyCodes.get(email.toLowerCase());
        if (code == null || !code.equals(r.p("verify_code").trim())) {
            throw new ApiError(2002, "The verification code is incorrect");
        }
        d.verifyCodes.remove(email.toLowerCase());
        String id = newId();
        d.shops.put(id, obj("shop_id", id, "shop_name", email.replaceAll("@.*", ""), "email", email,
                "password", r.p("password"), "shop_phone", r.p("shop_phone"), "phone_area", r.p("phone_area"),
                "shop_state", r.p("shop_state")));
        return obj("shop_id", id);
    }

    private JsonElement shopLogin(Request r) {
        JsonObject shop;
        if (!r.p("shop_id").isEmpty()) {
            shop = d.shops.get(r.p("shop_id"));
        } else {
            shop = shopByEmail(r.p("account"));
            // A known account with another password: the app reads 1051 as "log in again".
            if (shop != null && !s(shop, "password").equals(r.p("password"))) {
                throw new ApiError(1051, "The account password has changed, please log in again");
            }
        }
        if (shop == null) throw new ApiError(2001, "Incorrect email or password");
        return shopBean(shop);
    }

    /** Resets the shop's password to a new one, "mailed" (printed); the old one stops working. */
    private JsonElement forgotPassword(Request r) {
        JsonObject shop = shopByEmail(r.p("email"));
        if (shop == null) throw new ApiError(2004, "No account with this email");
        String password = String.format("%08d", random.nextInt(100_000_000));
        shop.addProperty("password", password);
        System.out.println("[stand-in] new password for " + r.p("email") + ": " + password);
        // String callbacks read the envelope: its msg is the one shown.
        return obj("_msg", "A new password has been sent to " + r.p("email"));
    }

    /** The ShopLoginBean: the shop and its restaurant_list, each entry with its cashiers. */
    private JsonObject shopBean(JsonObject shop) {
        JsonArray list = new JsonArray();
        JsonArray posList = new JsonArray();
        for (JsonObject rest : d.restaurants.values()) {
            if (!s(rest, "shop_id").equals(s(shop, "shop_id"))) continue;
            list.add(restaurantBean(rest));
            posList.addAll(posList(s(rest, "restaurant_id")));
        }
        return obj("shop_id", s(shop, "shop_id"), "shop_name", s(shop, "shop_name"), "shop_url", "",
                "use_sanbox", "0", "create_restaurant", true,
                "desktop_info", obj("area_list", new JsonArray(), "desktop_list", new JsonArray()),
                "restaurant_list", list, "pos_list", posList);
    }

    private JsonObject restaurantBean(JsonObject rest) {
        JsonObject bean = rest.deepCopy();
        bean.add("cashier_list", rows(table(s(rest, "restaurant_id"), "cashier").values()));
        bean.add("manager_pass", new JsonArray());
        bean.add("is_show_pay", new JsonObject());
        return bean;
    }

    private JsonElement createRestaurant(Request r) {
        JsonObject shop = shop(r.p("shop_id"));
        String id = newId();
        String tax = r.p("tax_number");
        d.restaurants.put(id, obj("restaurant_id", id, "restaurant_name", r.p("store_name"), "logo", r.p("logo"),
                "price_label", "", "gst_number", tax, "tax_number", tax, "status", 1, "address", r.p("store_address"),
                "open_order", "0", "loyalty_value", "0", "shop_id", s(shop, "shop_id"), "take_start_num", 1,
                "contacts", r.p("store_phone"), "consumption", "0", "currency", "$", "take_number_mark", "0",
                "staff_password_type", "0", "receip_footer", r.p("receip_footer"), "lng", r.p("lng"), "lat", r.p("lat")));
        return obj("restaurant_id", id, "restaurant_name", r.p("store_name"), "shop_id", s(shop, "shop_id"));
    }

    private JsonElement equipment(Request r) {
        String rid = rid(r);
        String key = rid + "|" + r.p("mac");
        String code = d.equipment.get(key);
        if (code == null) {
            long count = d.equipment.keySet().stream().filter(k -> k.startsWith(rid + "|")).count();
            code = String.format("R%03d", count + 1);
            d.equipment.put(key, code);
        }
        return obj("equipment_code", code);
    }

    private JsonElement destroyShop(Request r) {
        JsonObject shop = shop(r.p("shop_id"));
        d.shops.remove(s(shop, "shop_id"));
        d.restaurants.values().removeIf(rest -> s(rest, "shop_id").equals(s(shop, "shop_id")));
        return new JsonPrimitive("");
    }

    private JsonElement clock(Request r, boolean update) {
        String key = rid(r) + "|" + r.p("cashier_id");
        JsonObject c = d.clock.computeIfAbsent(key, k -> obj("clock_in_date", "", "clock_out_date", "",
                "clock_status", "0", "pre_day_status", "0", "pre_clock_in", "", "clock_id", ""));
        if (update) {
            String status = r.p("clock_status");
            c.addProperty("clock_status", status);
            c.addProperty("clock_id", newId());
            if ("1".equals(status)) c.addProperty("clock_in_date", now());
            if ("4".equals(status)) c.addProperty("clock_out_date", now());
        }
        return c;
    }

    /** The billing stand-in: unpaid (every auth_content field "0") unless a test set the store paid. */
    private JsonElement subscription(Request r) {
        JsonObject auth;
        if (d.paid.contains(rid(r))) {
            auth = obj("forbid", "", "hidden_sub", "", "ipad_num", "2000", "staff", "100", "product_num", "1000000",
                    "sales_num", "100000", "gomenu_app", "1", "eftpos", "5", "online", "2", "vip_system", "1",
                    "xero", "0", "printer_num", "100000");
        } else {
            auth = new JsonObject();
            for (String k : new String[]{"forbid", "hidden_sub", "ipad_num", "staff", "product_num", "sales_num",
                    "gomenu_app", "eftpos", "online", "vip_system", "xero", "printer_num"}) {
                auth.addProperty(k, "0");
            }
        }
        return obj("highest", "3", "hidden_sub", "", "is_free", "0", "forbid", "", "auth_content", auth);
    }

    // ---------------------------------------------------------------- data sync

    private JsonElement cashierSetting(Request r) {
        String rid = rid(r);
        JsonObject rest = restaurant(rid);
        JsonObject shop = d.shops.getOrDefault(s(rest, "shop_id"), new JsonObject());
        JsonArray rates = rows(table(rid, "rate").values());
        for (JsonElement e : rates) {
            // The app moves the server's id into tax_id.
            JsonObject rate = e.getAsJsonObject();
            String taxId = s(rate, "tax_id");
            rate.addProperty("id", taxId.matches("\\d+") ? Long.parseLong(taxId) : 0L);
        }
        JsonArray list = new JsonArray();
        list.add(restaurantBean(rest));
        return obj("shop_id", s(rest, "shop_id"), "shop_name", s(shop, "shop_name"), "shop_url", "",
                "restaurant_list", list,
                "price_label", d.priceLabels.getOrDefault(rid, new JsonArray()),
                "pos_list", posList(rid),
                "rate_list", rates,
                "setting_list", rows(table(rid, "setting").values()),
                "food_menu_list", rows(table(rid, "food_menu").values()),
                "menu_list", rows(table(rid, "self_menu").values()),
                "desktop_info", obj("area_list", rows(table(rid, "desktop_area").values()),
                        "desktop_list", rows(table(rid, "desktop").values())));
    }

    /** Stores what the device pushes; answers one {sync_id, mark_id} per row, as PushDataBean reads it. */
    private JsonElement syncUpdate(Request r) {
        String rid = rid(r);
        restaurant(rid);
        String type = r.p("sync_type");
        JsonElement content = JsonParser.parseString(r.p("sync_content", "[]"));
        List<JsonObject> rows = new ArrayList<>();
        if (content.isJsonArray()) {
            for (JsonElement e : content.getAsJsonArray()) if (e.isJsonObject()) rows.add(e.getAsJsonObject());
        } else if (content.isJsonObject()) {
            rows.add(content.getAsJsonObject());
        }
        JsonArray result = new JsonArray();
        switch (type) {
            case "restaurant":
                for (JsonObject row : rows) {
                    for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                        if (!Set.of("id", "restaurant_id", "shop_id").contains(e.getKey())) {
                            restaurant(rid).add(e.getKey(), e.getValue());
                        }
                    }
                }
                result.add(obj("sync_id", rid, "mark_id", ""));
                break;
            case "price_label":
                d.priceLabels.put(rid, content.isJsonArray() ? content.getAsJsonArray() : new JsonArray());
                for (JsonObject row : rows) result.add(obj("sync_id", s(row, "id"), "mark_id", ""));
                break;
            case "food_sold":
                for (JsonObject row : rows) {
                    JsonObject food = table(rid, "food").get(s(row, "food_id"));
                    if (food != null) food.addProperty("sold_out", s(row, "sold_out"));
                    result.add(obj("sync_id", s(row, "food_id"), "mark_id", s(row, "mark_id")));
                }
                break;
            case "variant":
                for (JsonObject row : rows) {
                    String foodId = s(row, "food_id");
                    JsonArray list = row.has("list") && row.get("list").isJsonArray() ? row.getAsJsonArray("list") : new JsonArray();
                    for (JsonElement v : list) {
                        JsonObject variant = v.getAsJsonObject();
                        if (blankId(s(variant, "variant_id"))) variant.addProperty("variant_id", newId());
                        variant.addProperty("food_id", foodId);
                        variant.remove("id");
                    }
                    Map<String, JsonArray> byFood = d.variants.computeIfAbsent(rid, k -> new LinkedHashMap<>());
                    if ("1".equals(s(row, "is_delete"))) byFood.remove(foodId);
                    else byFood.put(foodId, list);
                    result.add(obj("sync_id", foodId, "mark_id", ""));
                }
                break;
            case "setting":
                for (JsonObject row : rows) {
                    row.remove("id");
                    row.addProperty("restaurant_id", rid);
                    table(rid, type).put(s(row, "setting_type"), row);
                    result.add(obj("sync_id", s(row, "setting_type"), "mark_id", s(row, "mark_id")));
                }
                break;
            default:
                String idField = ID_FIELDS.get(type);
                if (idField == null) throw new ApiError(2004, "Unknown sync_type " + type);
                for (JsonObject row : rows) {
                    String id = s(row, idField);
                    if (blankId(id)) {
                        id = newId();
                        row.addProperty(idField, id);
                    }
                    row.remove("id");
                    row.addProperty("restaurant_id", rid);
                    // rows are kept per language; the app sends them without one: the store's (1)
                    if (s(row, "lang_id").isEmpty()) row.addProperty("lang_id", "1");
                    if ("1".equals(s(row, "is_delete"))) table(rid, type).remove(id);
                    else table(rid, type).put(id, row);
                    result.add(obj("sync_id", id, "mark_id", s(row, "mark_id")));
                }
        }
        if (PULLED.contains(type)) {
            for (JsonObject row : rows) queuePull(r, type, row.toString());
        }
        if (FLAGGED.containsKey(type)) {
            for (String device : d.equipment.keySet()) {
                if (device.startsWith(rid + "|") && !device.equals(rid + "|" + r.p("mac"))) d.statusFlags.add(device + "|" + FLAGGED.get(type));
            }
        }
        return result;
    }

    private JsonElement syncOrder(Request r) {
        JsonObject op = record(r, "");
        d.operations.add(op);
        queuePull(r, "order", r.p("sync_content"));
        return new JsonPrimitive("");
    }

    private JsonElement pushOrder(Request r) {
        JsonObject order = record(r, r.p("create_time"));
        boolean again = d.orders.removeIf(o -> s(o, "order_no").equals(s(order, "order_no")) && s(o, "_rid").equals(s(order, "_rid")));
        d.orders.add(order);
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal earning = BigDecimal.ZERO;
        for (JsonElement e : array(r.p("payList"))) {
            JsonObject pay = e.getAsJsonObject();
            if (!"3".equals(s(pay, "orderPayType"))) amount = amount.add(num(s(pay, "payPrice")));
            if (!"3".equals(s(pay, "orderPayType")) && !"10".equals(s(pay, "orderPayType"))) earning = earning.add(num(s(pay, "payPrice")));
        }
        // A paid order of a customer earns the store's loyalty_value percent of what was paid (not in points) as
        // points, 100 a dollar: 10% of 2.50 is 25 points. Once per order.
        JsonArray customers = array(r.p("members_json"));
        if (!again && "1".equals(r.p("order_status")) && customers.size() > 0) {
            JsonObject m = member(s(customers.get(0).getAsJsonObject(), "members_id"));
            BigDecimal earned = earning.multiply(num(s(restaurant(rid(r)), "loyalty_value"))).setScale(0, RoundingMode.DOWN);
            m.addProperty("member_points", num(s(m, "member_points")).add(earned).toPlainString());
        }
        return obj("order_no", r.p("order_no"), "order_number", r.p("order_number"), "order_amount", money(amount),
                "invoice_number", r.p("invoice_number"), "create_time", r.p("create_time", now()));
    }

    /** Another device's pushes wait here until this device pulls them, one per call. */
    private void queuePull(Request r, String type, String info) {
        d.pullQueue.add(obj("rid", rid(r), "mac", r.p("mac"), "sync_type", type, "sync_info", info));
    }

    private JsonElement pull(Request r) {
        String rid = rid(r);
        String key = rid + "|" + r.p("mac");
        int i = d.pullCursor.getOrDefault(key, d.pullQueue.size());
        for (; i < d.pullQueue.size(); i++) {
            JsonObject e = d.pullQueue.get(i);
            if (s(e, "rid").equals(rid) && !s(e, "mac").equals(r.p("mac"))) {
                d.pullCursor.put(key, i + 1);
                return obj("sync_type", s(e, "sync_type"), "sync_info", s(e, "sync_info"));
            }
        }
        d.pullCursor.put(key, i);
        return obj("sync_type", "", "sync_info", "");
    }

    private JsonElement onlineStatus(Request r) {
        boolean news = d.onlineNews.remove(rid(r));
        String device = rid(r) + "|" + r.p("mac") + "|";
        boolean selfScan = d.selfScanOrders.stream().anyMatch(o -> s(o, "_rid").equals(rid(r)));
        return obj("app_order_status", news ? 1 : 0, "local_order_status", selfScan ? 1 : 0, "promo_update_status", 0,
                "update_food_status", 0, "menu_update_status", d.statusFlags.remove(device + "menu_update_status") ? 1 : 0,
                "update_setting_status", d.statusFlags.remove(device + "update_setting_status") ? 1 : 0,
                "error_log_where", "", "lookup_where", "", "sync_order_num", 0);
    }

    /** Members or member groups, each as content_info JSON text; members 20 a page, filtered by keyword and group. */
    private JsonElement contentList(Request r) {
        String type = r.p("content_type");
        if (!type.equals("members") && !type.equals("member_group")) throw new ApiError(2004, "Unknown content_type " + type);
        String keyword = r.p("keyword").toLowerCase();
        String group = r.p("group_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(rid(r), type).values()) {
            if (!group.isEmpty() && !group.equals(s(row, "group_id"))) continue;
            if (!keyword.isEmpty() && !(s(row, "members_first_name") + " " + s(row, "members_last_name") + " "
                    + s(row, "members_phone") + " " + s(row, "members_email") + " " + s(row, "members_code"))
                    .toLowerCase().contains(keyword)) continue;
            found.add(row);
        }
        int size = type.equals("members") ? 20 : Integer.MAX_VALUE;
        int page = Math.max(1, Integer.parseInt(r.p("page_num", "1")));
        JsonArray list = new JsonArray();
        for (int i = (int) Math.min((long) (page - 1) * size, found.size()); i < found.size() && list.size() < size; i++) {
            list.add(obj("content_type", type, "content_info", found.get(i).toString()));
        }
        return obj("list", list, "page_num", page, "total", found.size());
    }

    /** StaticData over the pushed orders, refunds and top-ups of the days startTime..endTime (yyyy-MM-dd). */
    private JsonElement statistics(Request r) {
        String rid = rid(r);
        String from = r.p("startTime", today());
        String to = r.p("endTime", from);
        BigDecimal cash = BigDecimal.ZERO, card = BigDecimal.ZERO, vip = BigDecimal.ZERO, online = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO, discount = BigDecimal.ZERO, noPay = BigDecimal.ZERO, refund = BigDecimal.ZERO;
        BigDecimal takeaway = BigDecimal.ZERO;
        int orders = 0, cashNum = 0, cardNum = 0, vipNum = 0, onlineNum = 0, discountNum = 0, noPayNum = 0;
        int refundNum = 0, takeawayNum = 0;
        Map<String, BigDecimal[]> payFrom = new LinkedHashMap<>();
        Map<String, BigDecimal[]> banking = new LinkedHashMap<>();
        Map<String, BigDecimal> byType = new LinkedHashMap<>();
        for (JsonObject o : inRange(d.orders, rid, from, to)) {
            String status = s(o, "order_status");
            if ("2".equals(status)) continue;
            BigDecimal amount = BigDecimal.ZERO, c = BigDecimal.ZERO, k = BigDecimal.ZERO, v = BigDecimal.ZERO, n = BigDecimal.ZERO;
            for (JsonElement e : array(s(o, "payList"))) {
                JsonObject pay = e.getAsJsonObject();
                BigDecimal price = num(s(pay, "payPrice"));
                switch (s(pay, "orderPayType")) {
                    case "3": continue;
                    case "1": c = c.add(price); break;
                    case "2": case "-2": k = k.add(price); break;
                    case "6": v = v.add(price); break;
                    case "9": n = n.add(price); break;
                    default: break;
                }
                amount = amount.add(price);
            }
            if ("0".equals(status)) {
                noPayNum++;
                noPay = noPay.add(amount);
                continue;
            }
            orders++;
            total = total.add(amount);
            cash = cash.add(c);
            card = card.add(k);
            vip = vip.add(v);
            online = online.add(n);
            cashNum += c.signum() > 0 ? 1 : 0;
            cardNum += k.signum() > 0 ? 1 : 0;
            vipNum += v.signum() > 0 ? 1 : 0;
            onlineNum += n.signum() > 0 ? 1 : 0;
            if (num(s(o, "discount_total")).signum() > 0) {
                discountNum++;
                discount = discount.add(num(s(o, "discount_total")));
            }
            if ("1".equals(s(o, "is_takeout"))) {
                takeawayNum++;
                takeaway = takeaway.add(amount);
            }
            add(payFrom, s(o, "order_from").isEmpty() ? "cashier" : s(o, "order_from"), amount);
            if (k.signum() > 0) add(banking, s(o, "tran_type").isEmpty() ? "Card.Purchase" : s(o, "tran_type"), k);
            for (JsonElement e : array(s(o, "detail"))) {
                JsonObject line = e.getAsJsonObject();
                JsonObject food = table(rid, "food").get(s(line, "food_id"));
                String typeId = food == null ? "" : s(food, "type_id");
                byType.merge(typeId, num(s(line, "price")).multiply(num(s(line, "count"))), BigDecimal::add);
            }
        }
        for (JsonObject o : inRange(d.refunds, rid, from, to)) {
            refundNum++;
            refund = refund.add(num(s(o, "refund_money")));
        }
        BigDecimal topCash = BigDecimal.ZERO, topCard = BigDecimal.ZERO;
        int topCashNum = 0, topCardNum = 0;
        for (JsonObject t : inRange(d.topUps, rid, from, to)) {
            if ("card".equals(s(t, "kind"))) {
                topCardNum++;
                topCard = topCard.add(num(s(t, "amount")));
            } else {
                topCashNum++;
                topCash = topCash.add(num(s(t, "amount")));
            }
        }
        JsonArray payFromList = new JsonArray();
        payFrom.forEach((k, v) -> payFromList.add(obj("type", k, "amount", money(v[0]), "num", v[1].toPlainString())));
        JsonArray bankList = new JsonArray();
        banking.forEach((k, v) -> bankList.add(obj("title", k, "order_number", v[1].toPlainString(), "total", money(v[0]))));
        JsonArray typeList = new JsonArray();
        byType.forEach((k, v) -> {
            JsonObject type = table(rid, "food_type").get(k);
            typeList.add(obj("id", k, "name", type == null ? "" : s(type, "type_name"), "total", money(v)));
        });
        JsonObject order = obj("cashTotal", money(cash), "vipTotal", money(vip), "posTotal", money(card),
                "onlinePay", money(online), "total", money(total), "orderSum", money(total), "refund", money(refund),
                "orderNum", "" + orders, "orderNumC", "" + orders, "refundNum", "" + refundNum,
                "caseNum", "" + cashNum, "vipNum", "" + vipNum, "posNum", "" + cardNum, "onlineNum", "" + onlineNum,
                "tip_money", "0.00", "misc_money", "0.00", "credit_money", money(card),
                "foodSum", money(takeaway), "foodSumOrder", "" + takeawayNum, "noPaySum", money(noPay),
                "noPayNum", "" + noPayNum, "discount_sum", money(discount), "discount_num", "" + discountNum,
                "top_up_total", money(topCash.add(topCard)), "top_up_cash_num", "" + topCashNum,
                "top_up_cash", money(topCash), "top_up_card_num", "" + topCardNum, "top_up_card", money(topCard),
                "pay_from", payFromList);
        return obj("order", order, "type", typeList, "banking", bankList);
    }

    private static void add(Map<String, BigDecimal[]> sums, String key, BigDecimal amount) {
        BigDecimal[] v = sums.computeIfAbsent(key, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
        v[0] = v[0].add(amount);
        v[1] = v[1].add(BigDecimal.ONE);
    }

    private static List<JsonObject> inRange(List<JsonObject> list, String rid, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            String day = s(o, "_date");
            if (s(o, "_rid").equals(rid) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- the zip the app unpacks

    private String zipUrl(Request r, String kind) {
        restaurant(rid(r));
        d.pullCursor.putIfAbsent(rid(r) + "|" + r.p("mac"), d.pullQueue.size()); // pulls start from the device's first data
        return r.origin + "/zip/" + kind + "/" + rid(r) + "/" + System.currentTimeMillis() + ".zip";
    }

    /**
     * Files {"type":..,"data":[rows]} for food, food_type, food_side, side, side_cate and variant, read by
     * SyncRestaurantDataUtil.saveFileData. "flat" holds the .json files (getFoodZipSync, unpacked once);
     * "nested" holds one .zip per file (zipPackout, unpacked twice); updateZipUrl is flat (the quick item sync reads its entries as JSON).
     */
    byte[] zip(String rid, boolean nested) {
        Map<String, JsonArray> files = new LinkedHashMap<>();
        files.put("food", rows(table(rid, "food").values()));
        files.put("food_type", rows(table(rid, "food_type").values()));
        files.put("food_side", foodSides(rid));
        files.put("side", rows(table(rid, "side").values()));
        files.put("side_cate", rows(table(rid, "side_type").values()));
        JsonArray variants = new JsonArray();
        d.variants.getOrDefault(rid, Map.of()).values().forEach(variants::addAll);
        files.put("variant", variants);
        Map<String, byte[]> entries = new LinkedHashMap<>();
        files.forEach((type, data) -> {
            byte[] json = obj("type", type, "data", data).toString().getBytes(StandardCharsets.UTF_8);
            entries.put(nested ? type + ".zip" : type + ".json", nested ? zipOf(Map.of(type + ".json", json)) : json);
        });
        return zipOf(entries);
    }

    /** Tb_NewSide rows from each food's food_side list, grouped by side_type_id into side_content. */
    private JsonArray foodSides(String rid) {
        JsonArray out = new JsonArray();
        for (JsonObject food : table(rid, "food").values()) {
            if (!"1".equals(s(food, "has_side")) || !s(food, "food_id").matches("\\d+")) continue;
            Map<String, JsonArray> byType = new LinkedHashMap<>();
            for (JsonElement e : array(s(food, "food_side"))) {
                byType.computeIfAbsent(s(e.getAsJsonObject(), "side_type_id"), k -> new JsonArray()).add(e);
            }
            JsonArray content = new JsonArray();
            byType.forEach((type, list) -> content.add(obj("side_type", type, "side_list", list)));
            out.add(obj("restaurant_id", Integer.parseInt(rid), "food_id", Integer.parseInt(s(food, "food_id")),
                    "menu_id", 0, "side_content", content.toString(), "side_type", String.join(",", byType.keySet())));
        }
        return out;
    }

    private static byte[] zipOf(Map<String, byte[]> entries) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                    zip.putNextEntry(new ZipEntry(e.getKey()));
                    zip.write(e.getValue());
                    zip.closeEntry();
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- members

    private JsonElement memberVoucher(Request r) {
        JsonObject m = member(r.p("member_id"));
        String tranId = newId();
        String orderNo = "TU" + tranId;
        if (r.p("tran_type").startsWith("Card")) {
            requireBoundTerminal(r);
            // Paid at the terminal: the balance grows when the terminal approves (checkPosTranStatus).
            d.trans.put(tranId, obj("tran_id", tranId, "kind", "recharge", "order_no", orderNo, "status", "pending",
                    "amount", r.p("voucher_amount"), "member_id", s(m, "members_id"), "add_balance", r.p("add_balance"),
                    "voucher_amount", r.p("voucher_amount"), "cashier_id", r.p("cashier_id"), "rid", rid(r)));
        } else {
            credit(m, r.p("add_balance"), r.p("voucher_amount"), "cash", tranId, orderNo, r.p("cashier_id"), rid(r));
        }
        return obj("tran_id", tranId, "order_no", orderNo, "pay_url", "");
    }

    private void credit(JsonObject m, String add, String paid, String kind, String tranId, String orderNo,
                        String cashier, String rid) {
        BigDecimal pre = num(s(m, "balance"));
        m.addProperty("balance", cents(pre.add(num(add).movePointRight(2))));
        logBalance(m, pre, add, "add", tranId, orderNo, cashier, rid);
        d.topUps.add(obj("_rid", rid, "_date", today(), "kind", kind, "amount", paid));
    }

    private void changeBalance(Request r, String type, String amount) {
        JsonObject m = member(r.p("member_id"));
        BigDecimal pre = num(s(m, "balance"));
        BigDecimal value = num(amount).movePointRight(2);
        BigDecimal post;
        String action;
        switch (type) {
            case "subtract":
                // the app lets a customer's credit limit (member_quota, cents) cover a shortfall
                if (pre.add(num(s(m, "member_quota"))).compareTo(value) < 0) throw new ApiError(2005, "Insufficient balance");
                post = pre.subtract(value);
                action = "subtract";
                break;
            case "equal":
                post = value;
                action = "equal";
                break;
            case "refund":
                post = pre.add(value);
                action = "refund";
                break;
            default:
                post = pre.add(value);
                action = "add";
        }
        m.addProperty("balance", cents(post));
        logBalance(m, pre, amount, action, newId(), r.p("order_no"), r.p("cashier_id"), rid(r));
    }

    private void logBalance(JsonObject m, BigDecimal pre, String amount, String action, String tranId,
                            String orderNo, String cashier, String rid) {
        d.balanceLog.add(obj("member_id", s(m, "members_id"), "cashier_id", cashier,
                "balance", money(num(s(m, "balance")).movePointLeft(2)),
                "pre_balance", money(pre.movePointLeft(2)), "add_balance", amount, "tran_id", tranId, "action_type", action,
                "order_no", orderNo, "shop_id", s(d.restaurants.get(rid), "shop_id"), "restaurant_id", rid, "addtime", now()));
    }

    private JsonElement balanceLog(Request r) {
        JsonArray list = new JsonArray();
        int page = Math.max(1, Integer.parseInt(r.p("page_num", "1")));
        int skip = (page - 1) * 20;
        for (int i = d.balanceLog.size() - 1; i >= 0 && list.size() < 20; i--) {
            JsonObject e = d.balanceLog.get(i);
            if (!s(e, "member_id").equals(r.p("member_id"))) continue;
            if (skip-- > 0) continue;
            list.add(e);
        }
        return obj("list", list);
    }

    private JsonElement usePoints(Request r) {
        JsonObject m = member(r.p("member_id"));
        BigDecimal points = num(s(m, "member_points"));
        BigDecimal use = num(r.p("use_point"));
        if (points.compareTo(use) < 0) throw new ApiError(2005, "Insufficient points");
        m.addProperty("member_points", points.subtract(use).toPlainString());
        return new JsonObject();
    }

    private JsonObject member(String id) {
        for (Map<String, Map<String, JsonObject>> tables : d.items.values()) {
            JsonObject m = tables.getOrDefault("members", Map.of()).get(id);
            if (m != null) {
                for (String k : new String[]{"balance", "member_points", "member_quota"}) {
                    if (s(m, k).isEmpty()) m.addProperty(k, "0");
                }
                return m;
            }
        }
        throw new ApiError(2004, "Member not found");
    }

    // ---------------------------------------------------------------- online orders

    /** Puts an online order (OnlineOrderDetailsEntity.OrderListBean fields; missing ones get defaults) in the New list. */
    /** The store's self-scan orders, each handed over once (SelfScanOrderInfoBean). */
    private JsonElement selfScanOrders(Request r) {
        JsonArray list = new JsonArray();
        d.selfScanOrders.removeIf(o -> {
            if (!s(o, "_rid").equals(rid(r))) return false;
            JsonObject copy = o.deepCopy();
            copy.remove("_rid");
            list.add(copy);
            return true;
        });
        return obj("order_info", list);
    }

    String placeSelfScanOrder(String rid, JsonObject o) {
        restaurant(rid);
        JsonArray foods = o.has("food_update") ? o.getAsJsonArray("food_update") : new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : foods) {
            JsonObject f = e.getAsJsonObject();
            defaults(f, "type", "food", "food_id", "0", "price", "0", "side_id", "", "side", "", "count", "1",
                    "car_id", newId(), "food_remark", "");
            total = total.add(num(s(f, "price")).multiply(num(s(f, "count"))));
        }
        defaults(o, "restaurant_id", rid, "order_no", "SS" + newId(), "number", "", "addtime", now(), "remark", "",
                "username", "Guest", "amount", money(total), "surcharge_amount", "0",
                "surcharge_content", obj("surcharge_id", "", "surcharge_json", null), "arrival_time", "",
                "is_takeout", 0, "status", 0, "order_from", "4", "tran_type", "", "food_update", foods);
        o.addProperty("_rid", rid);
        d.selfScanOrders.add(o);
        return s(o, "order_no");
    }

    String placeOnlineOrder(String rid, JsonObject o) {
        restaurant(rid);
        String orderNo = s(o, "order_no").isEmpty() ? "ON" + newId() : s(o, "order_no");
        JsonArray foods = o.has("food_list") ? o.getAsJsonArray("food_list") : new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : foods) {
            JsonObject f = e.getAsJsonObject();
            defaults(f, "food_id", 0, "name", "Item", "count", "1", "price", "0", "side", "", "car_id", newId(),
                    "currency", "$", "no_pay_amount", "0", "food_remark", "", "image", "", "food_type", "");
            BigDecimal line = num(s(f, "price")).multiply(num(s(f, "count")));
            defaults(f, "pay_amount", money(line));
            total = total.add(line);
            count += num(s(f, "count")).intValue();
        }
        String time = now();
        defaults(o, "order_no", orderNo, "restaurant_id", Integer.parseInt(rid), "username", "Guest",
                "user_phone", "", "contact_number", "", "contacts", "", "meal_taker", "", "number", "" + (d.onlineOrders.size() + 1),
                "address", "", "name", "", "order_time", (int) (System.currentTimeMillis() / 1000), "status", 1,
                "money", money(total), "order_total", money(total), "order_pay_amount", money(total),
                "order_no_pay_amount", "0", "discount_money", "0", "order_discount", "0", "use_cash_coupon", "0",
                "hidden_pay_btn", "0", "allNum", "" + count, "distribution", "0", "distribution_fee", "0",
                "is_takeout", 1, "call_status", "0", "confirm_order", 0, "confirm_remark", "", "refund_status", "0",
                "currency", "$", "rate_total", "0", "surcharge_amount", "0", "remark", "",
                "arrival_time", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()), // the form the app parses
                "create_time", time, "tran_type", "online", "food_list", foods, "app_pay", new JsonArray(),
                "app_pay_new", new JsonArray(), "rate_list", new JsonArray());
        o.addProperty("_rid", rid);
        o.addProperty("_stage", "1");
        d.onlineOrders.put(orderNo, o);
        d.onlineNews.add(rid);
        return orderNo;
    }

    private JsonElement onlineList(Request r) {
        String stage = r.p("confirm_status");
        String keyword = r.p("keyword").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : d.onlineOrders.values()) {
            if (!s(o, "_rid").equals(rid(r)) || (!stage.isEmpty() && !stage.equals(s(o, "_stage")))) continue;
            if (!r.p("distribute").isEmpty() && !r.p("distribute").equals(s(o, "distribution"))) continue;
            if (!keyword.isEmpty() && !(s(o, "order_no") + " " + s(o, "username") + " " + s(o, "user_phone"))
                    .toLowerCase().contains(keyword)) continue;
            found.add(0, o);
        }
        int size = Integer.parseInt(r.p("page_size", "20"));
        int page = Math.max(1, Integer.parseInt(r.p("page", "1")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && list.size() < size; i++) {
            JsonObject o = found.get(i);
            JsonArray names = new JsonArray();
            JsonArray images = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("food_list")) {
                names.add(obj("name", s(e.getAsJsonObject(), "name"), "side", s(e.getAsJsonObject(), "side")));
                images.add(obj("image", s(e.getAsJsonObject(), "image")));
            }
            JsonObject item = obj("amount", s(o, "order_total"), "phone", s(o, "user_phone"), "addtime", o.get("order_time"),
                    "food_num", num(s(o, "allNum")).intValue(), "food_name", names, "food_image", images);
            for (String k : new String[]{"order_no", "username", "number", "distribution", "distribution_fee",
                    "arrival_time", "address", "status", "is_takeout", "call_status", "delivery_lng", "delivery_lat",
                    "confirm_order", "confirm_remark", "restaurant_lng", "restaurant_lat", "remark", "create_time"}) {
                if (o.has(k)) item.add(k, o.get(k));
            }
            list.add(item);
        }
        return obj("list", list);
    }

    private JsonElement confirmOnline(Request r) {
        JsonObject o = onlineOrder(r);
        if ("1".equals(r.p("confirm_status"))) {
            o.addProperty("_stage", "2");
            o.addProperty("confirm_order", 1);
            if (!r.p("set_time").isEmpty()) o.addProperty("waiting_time", num(r.p("set_time")).intValue());
        } else {
            o.addProperty("_stage", "4");
            o.addProperty("confirm_order", 2);
            o.addProperty("confirm_remark", r.p("remark"));
        }
        return new JsonObject();
    }

    private JsonObject onlineOrder(Request r) {
        JsonObject o = d.onlineOrders.get(r.p("order_no"));
        if (o == null) throw new ApiError(2004, "Order not found");
        return o;
    }

    // ---------------------------------------------------------------- card terminals

    private JsonElement registerPos(Request r) {
        String id = newId();
        String company = r.p("pos_company").toLowerCase();
        JsonObject info = obj("pos_id", id, "type", company, "code", r.p("register_code", r.p("pos_user_id")),
                "pos_name", r.p("pos_name"), "pay_url", "vcloud".equals(company) ? r.origin + "/vcloud/" + id : "",
                "is_choose", "0", "restaurant_id", rid(r),
                "vcloud_code", "vcloud".equals(company) ? r.p("register_code") : "", "is_test", r.p("is_test", "0"));
        d.pos.put(id, info);
        return obj("pos_info", info);
    }

    /** The Vcloud link page (pay_url of registerPos): a plain page naming the terminal being linked. */
    String vcloudPage(String posId) {
        JsonObject p = d.pos.get(posId);
        String text = p == null ? "No such terminal." : "Terminal " + s(p, "code") + " is being linked to " + s(p, "pos_name") + ".";
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Vcloud link</title></head><body><h1>Vcloud link</h1><p>"
                + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
    }

    private JsonElement bindPos(Request r) {
        JsonObject chosen = d.pos.get(r.p("pos_id"));
        if (chosen == null) throw new ApiError(2004, "POS not found");
        for (JsonObject p : d.pos.values()) {
            if (s(p, "restaurant_id").equals(s(chosen, "restaurant_id"))) p.addProperty("is_choose", "0");
        }
        chosen.addProperty("is_choose", "1");
        return new JsonObject(); // the app reads this reply as BaseBean, whose data is an object
    }

    private JsonElement unbindPos(Request r) {
        JsonObject was = new JsonObject();
        for (JsonObject p : d.pos.values()) {
            if (s(p, "restaurant_id").equals(rid(r)) && "1".equals(s(p, "is_choose"))) {
                p.addProperty("is_choose", "0");
                was = p;
            }
        }
        return obj("pos_info", was);
    }

    private JsonArray posList(String rid) {
        JsonArray list = new JsonArray();
        for (JsonObject p : d.pos.values()) {
            if (s(p, "restaurant_id").equals(rid)) {
                list.add(obj("pos_id", s(p, "pos_id"), "code", s(p, "code"), "pos_name", s(p, "pos_name"),
                        "type", s(p, "type"), "is_choose", s(p, "is_choose"), "pay_url", s(p, "pay_url")));
            }
        }
        return list;
    }

    /** A terminal transaction (sale, refund, top-up) needs a terminal bound to the store (is_choose 1); without one the app shows it can't reach the terminal. */
    private void requireBoundTerminal(Request r) {
        if (d.pos.values().stream().noneMatch(p -> s(p, "restaurant_id").equals(rid(r)) && "1".equals(s(p, "is_choose")))) {
            throw new ApiError(2004, "No EFTPOS terminal is bound to this store");
        }
    }

    private JsonElement startTran(Request r, String kind) {
        requireBoundTerminal(r);
        String id = newId();
        d.trans.put(id, obj("tran_id", id, "kind", kind, "order_no", r.p("order_no"), "amount", r.p("order_amount"),
                "status", "pending", "rid", rid(r)));
        return obj("order_no", r.p("order_no"), "tran_id", id, "pay_url", "");
    }

    /** The terminal answers at the first poll: approved (1220), or declined (1146) while the decline switch is on. */
    private JsonElement tranStatus(Request r) {
        JsonObject t = tran(r.p("tran_id"));
        if ("pending".equals(s(t, "status"))) {
            t.addProperty("status", d.terminalDeclines ? "declined" : "approved");
            if ("recharge".equals(s(t, "kind")) && !d.terminalDeclines) {
                credit(member(s(t, "member_id")), s(t, "add_balance"), s(t, "voucher_amount"), "card",
                        s(t, "tran_id"), s(t, "order_no"), s(t, "cashier_id"), s(t, "rid"));
            }
        }
        switch (s(t, "status")) {
            case "approved":
                return obj("status_code", 1220, "pay_status", "Completed", "pay_msg", "Approved", "btn", "0",
                        "order_no", s(t, "order_no"), "receipt", "STAND-IN TERMINAL\n" + s(t, "kind").toUpperCase()
                                + " " + s(t, "amount") + "\nAPPROVED\nTRAN " + s(t, "tran_id"));
            case "cancelled":
                return obj("status_code", 1146, "pay_status", "Cancelled", "pay_msg", "Transaction cancelled",
                        "btn", "0", "order_no", s(t, "order_no"), "receipt", "");
            default:
                return obj("status_code", 1146, "pay_status", "Declined", "pay_msg", "Transaction declined",
                        "btn", "0", "order_no", s(t, "order_no"), "receipt", "");
        }
    }

    private JsonObject tran(String id) {
        JsonObject t = d.trans.get(id);
        if (t == null) throw new ApiError(2004, "Transaction not found");
        return t;
    }

    // ---------------------------------------------------------------- app update

    /** Offers the newest APK given when its version code is above the one the app sends; else latest. */
    private JsonElement update(Request r) {
        if (d.apkFile == null || d.apkCode <= Integer.parseInt(r.p("code", "0"))) {
            return obj("is_latest", true, "version_info", obj("code", r.p("code"), "download", "", "comment", ""));
        }
        return obj("is_latest", false, "version_info", obj("code", d.apkCode,
                "download", r.origin + "/files/" + d.apkFile, "comment", d.apkFile));
    }

    /** Keeps a copy of the APK in filesDir, served under files/, as the newest if its code is the highest given. */
    void newestApk(File apk, int versionCode) {
        if (d.apkFile != null && versionCode <= d.apkCode) return;
        try {
            Files.copy(apk.toPath(), new File(filesDir, apk.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        d.apkFile = apk.getName();
        d.apkCode = versionCode;
    }

    // ---------------------------------------------------------------- helpers

    private JsonElement log(String kind, Request r) {
        JsonObject e = record(r, "");
        e.addProperty("_kind", kind);
        d.logs.add(e);
        return new JsonPrimitive("");
    }

    /** A pushed record: its params (without the signature) plus its store and day. */
    private JsonObject record(Request r, String createTime) {
        JsonObject o = new JsonObject();
        r.params.forEach((k, v) -> {
            if (!k.equals("signYugu") && !k.equals("timestamp")) o.addProperty(k, v);
        });
        o.addProperty("_rid", rid(r));
        o.addProperty("_date", createTime.length() >= 10 ? createTime.substring(0, 10) : today());
        return o;
    }

    /** Saves the uploaded file(s) of this field and answers the URL that serves the first back. */
    private String keep(Request r, String field) {
        List<Request.Upload> uploads = r.files.get(field);
        if (uploads == null || uploads.isEmpty()) throw new ApiError(2004, "No file in field " + field);
        String first = null;
        for (Request.Upload u : uploads) {
            String name = newId() + "_" + u.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            try {
                Files.write(new File(filesDir, name).toPath(), u.bytes);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (first == null) first = r.origin + "/files/" + name;
        }
        return first;
    }

    private JsonObject shop(String id) {
        JsonObject shop = d.shops.get(id);
        if (shop == null) throw new ApiError(2004, "Shop not found");
        return shop;
    }

    private JsonObject shopByEmail(String email) {
        for (JsonObject shop : d.shops.values()) {
            if (s(shop, "email").equalsIgnoreCase(email.trim())) return shop;
        }
        return null;
    }

    private JsonObject restaurant(String id) {
        JsonObject rest = d.restaurants.get(id);
        if (rest == null) throw new ApiError(2004, "Store not found");
        return rest;
    }

    private static String rid(Request r) {
        return r.p("restaurant_id");
    }

    Map<String, JsonObject> table(String rid, String type) {
        return d.items.computeIfAbsent(rid, k -> new LinkedHashMap<>()).computeIfAbsent(type, k -> new LinkedHashMap<>());
    }

    private JsonArray numbers(int count, String prefix) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < count; i++) list.add(prefix + newId());
        return list;
    }

    String newId() {
        return String.valueOf(d.nextId++);
    }

    private static boolean blankId(String id) {
        return id.isEmpty() || "0".equals(id) || "null".equals(id);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonArray array(String json) {
        if (json == null || json.trim().isEmpty()) return new JsonArray();
        JsonElement e = JsonParser.parseString(json);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static BigDecimal num(String v) {
        try {
            return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A member's balance as the app reads it: whole cents (it sends dollars: add_balance, order_amount, adjust_amount). */
    private static String cents(BigDecimal v) {
        return v.setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonArray rows(Collection<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(row -> a.add(row.deepCopy()));
        return a;
    }

    /** A JSON object from key, value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static void defaults(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            if (!o.has((String) kv[i])) o.add((String) kv[i], json(kv[i + 1]));
        }
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
