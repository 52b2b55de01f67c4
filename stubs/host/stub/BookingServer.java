// Stand-in for the booking web service at https://crs.example (hotelcorporate.aspx, service.aspx, /img/*.png), answers computed from stub/hotels.json.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Listens on 127.0.0.1:443. service.aspx takes the form fields JsonRQ (the XML of HotelXMLRequest), UserJson and
 * PassWord (system properties crs.user / crs.password, defaults below; others get HTTP 401). Reservations live in
 * memory. Dates are yyyyMMdd in requests and dd/MM/yyyy in answers.
 */
public class BookingServer {
    static final String IMG = "https://crs.example/img/";
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, String> ROOTS = new HashMap<>();
    static {
        ROOTS.put("reqHotelComplete", "Hotel_HOC_RS");
        ROOTS.put("reqHotelDescription", "Hotel_HOD_RS");
        ROOTS.put("Package_BookingRq", "Package_BookingRs");
        ROOTS.put("reqHotelDisplay", "Hotel_Display_RS");
        ROOTS.put("reqHotelCancel", "Hotel_Cancel_RS");
        ROOTS.put("reqHotelIndex", "Hotel_Index_RS");
        ROOTS.put("reqHotelRules", "Hotel_Rules_RS");
    }
    static HttpsServer server;
    static JsonObject data;
    static final Set<String> images = new HashSet<>();
    static final Map<String, Booking> bookings = new HashMap<>();
    static int nextNumber = 500001;

    static class Booking {
        String number, hotel, plan, first, last, email, phone, money, status = "1", cx;
        LocalDate in, out;
        List<int[]> guests;
        double total, tax;
    }

    static class Fault extends RuntimeException {
        final String code;

        Fault(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static synchronized void start() {
        if (server != null) return;
        try (InputStream in = BookingServer.class.getResourceAsStream("hotels.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("Hotels")) {
                JsonObject h = e.getAsJsonObject();
                String c = s(h, "Code");
                images.add(c + "_main");
                images.add("cat_" + s(h, "Category").toLowerCase());
                for (JsonElement g : h.getAsJsonArray("Gallery")) images.add(c + "_" + g.getAsString());
                for (JsonElement r : h.getAsJsonArray("Rooms")) images.add(c + "_" + s(r.getAsJsonObject(), "Code").toLowerCase());
            }
            char[] pass = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream k = new FileInputStream(System.getProperty("crs.keystore", "target/crs.p12"))) {
                keys.load(k, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", BookingServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "BookingServer");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("BookingServer did not start", e);
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            String img = path.startsWith("/img/") && path.endsWith(".png") ? path.substring(5, path.length() - 4) : null;
            if (img != null && images.contains(img)) {
                type = "image/png";
                body = png(img);
            } else if (path.equals("/wsbookservice2/hotelcorporate.aspx")) {
                Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                body = json(corporate(q.get("corporate"), "2".equals(q.get("lang")) ? 1 : 0));
            } else if (path.equals("/wsbookservice2/service.aspx") && ex.getRequestMethod().equals("POST")) {
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, n);
                Map<String, String> f = form(new String(in.toByteArray(), StandardCharsets.UTF_8));
                if (!System.getProperty("crs.user", "marina_app").equals(f.get("UserJson"))
                        || !System.getProperty("crs.password", "crsdemo2024").equals(f.get("PassWord"))) {
                    status = 401;
                    type = "text/plain";
                    body = "Unauthorized".getBytes(StandardCharsets.US_ASCII);
                } else {
                    body = json(service(f.get("JsonRQ")));
                }
            } else {
                status = 404;
                type = "text/plain";
                body = "Not found".getBytes(StandardCharsets.US_ASCII);
            }
        } catch (Exception e) {
            status = 400;
            type = "text/plain";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static Map<String, String> form(String query) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (query != null) for (String p : query.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** Gson text with every non-ASCII character escaped, so any reader charset gets the same text. */
    static byte[] json(Object o) {
        StringBuilder b = new StringBuilder();
        for (char c : GSON.toJson(o).toCharArray()) b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static synchronized Object service(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element r = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        String root = ROOTS.get(r.getTagName());
        if (root == null) throw new IllegalArgumentException("Unknown request " + r.getTagName());
        Object answer;
        try {
            switch (r.getTagName()) {
                case "reqHotelComplete": answer = complete(r); break;
                case "reqHotelDescription": answer = description(r); break;
                case "Package_BookingRq": answer = book(r); break;
                case "reqHotelDisplay": answer = display(r, false); break;
                case "reqHotelCancel": answer = display(r, true); break;
                case "reqHotelIndex": answer = index(r); break;
                default: answer = rules(r);
            }
        } catch (Fault e) {
            answer = obj("Error", obj("Message", e.getMessage(), "ErrorCode", e.code));
        }
        return obj(root, answer);
    }

    // ---- requests ----

    static Object corporate(String corporate, int lang) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("Hotels")) {
            JsonObject h = e.getAsJsonObject();
            if (!s(h, "Corp").equals(corporate)) continue;
            double low = Double.MAX_VALUE;
            for (JsonElement r : h.getAsJsonArray("Rooms"))
                for (JsonElement p : r.getAsJsonObject().getAsJsonArray("Plans"))
                    low = Math.min(low, round(d(p.getAsJsonObject(), "Price") * (1 - d(p.getAsJsonObject(), "Discount") / 100)));
            list.add(obj("Code", s(h, "Code"), "Name", s(h, "Name"), "Description", tx(h, "Short", lang),
                    "Category", s(h, "Category"), "CategoryImage", IMG + "cat_" + s(h, "Category").toLowerCase() + ".png",
                    "MainImage", IMG + s(h, "Code") + "_main.png", "Address", s(h, "Address"), "CityCode", s(h, "CityCode"),
                    "RefPoint", s(h, "City"), "StateName", s(h, "State"), "CountryCode", s(h, "CountryCode"),
                    "Currency", s(h, "Currency"), "LowRate", low, "Latitude", d(h, "Lat"), "Longitude", d(h, "Lon")));
        }
        return obj("HotelCorporate", obj("Properties", list));
    }

    static Object complete(Element r) {
        JsonObject h = hotel(t(r, "PropertyNumber"));
        int lang = lang(t(r, "Language"));
        LocalDate in = date(t(r, "CheckinDate"));
        int nights = nights(in, date(t(r, "CheckoutDate")));
        String alt = currency(t(r, "AltCurrency"));
        List<int[]> guests = guests(r);
        List<Object> types = new ArrayList<>();
        for (JsonElement re : h.getAsJsonArray("Rooms")) {
            JsonObject room = re.getAsJsonObject();
            List<Object> plans = new ArrayList<>();
            for (JsonElement p : room.getAsJsonArray("Plans"))
                plans.add(plan(h, room, p.getAsJsonObject(), in, nights, guests, alt, lang));
            types.add(obj("RoomCode", s(room, "Code"), "RoomName", tx(room, "Name", lang), "RatePlan", plans));
        }
        return obj("CompleteAvailability", obj("Property", obj("PropertyNumber", s(h, "Code"), "Name", s(h, "Name"),
                "Tax", s(h, "Tax"), "TaxIncluded", s(h, "TaxIncluded"), "RoomType", types)));
    }

    static Object description(Element r) {
        JsonObject h = hotel(t(r, "PropertyNumber"));
        int lang = lang(t(r, "Language"));
        String c = s(h, "Code");
        List<Object> images = new ArrayList<>();
        images.add(obj("Keyword", "DESC", "Title", s(h, "Name"), "Value", IMG + c + "_main.png", "Thumbnail", IMG + c + "_main.png", "Module", "HOTEL"));
        for (JsonElement g : h.getAsJsonArray("Gallery")) {
            String url = IMG + c + "_" + g.getAsString() + ".png";
            images.add(obj("Keyword", "HIMG", "Title", g.getAsString(), "Value", url, "Thumbnail", url, "Module", "HOTEL"));
        }
        List<Object> rooms = new ArrayList<>();
        for (JsonElement re : h.getAsJsonArray("Rooms")) {
            JsonObject room = re.getAsJsonObject();
            rooms.add(obj("RoomCode", s(room, "Code"), "RoomName", tx(room, "Name", lang), "Description", tx(room, "Desc", lang),
                    "ImageURL", IMG + c + "_" + s(room, "Code").toLowerCase() + ".png"));
        }
        return obj("Property", obj(
                "GeneralInformation", obj("PropertyNumber", c, "Name", s(h, "Name"), "CityName", s(h, "City"), "StateName", s(h, "State"),
                        "CountryName", s(h, "Country"), "Address", s(h, "Address"), "PostalCode", s(h, "Zip"), "Phone", s(h, "Phone"),
                        "Latitude", s(h, "Lat"), "Longitude", s(h, "Lon")),
                "Descriptions", obj("Description", list(
                        obj("Keyword", "DESC", "Title", lang == 0 ? "Descripción" : "Description", "Value", tx(h, "DESC", lang)),
                        obj("Keyword", "CANC", "Title", lang == 0 ? "Políticas de cancelación" : "Cancellation policy", "Value", tx(h, "CANC", lang)))),
                "Images", obj("Image", images),
                "Rooms", obj("Room", rooms)));
    }

    static Object book(Element r) {
        JsonObject h = hotel(t(r, "PropertyNumber"));
        JsonObject[] rp = plan(h, t(r, "RateCode"));
        Element range = (Element) r.getElementsByTagName("DateRange").item(0);
        LocalDate in = date(range == null ? "" : range.getAttribute("Start"));
        LocalDate out = date(range.getAttribute("End"));
        if (!t(r, "CheckInDate").equals(range.getAttribute("Start")) || !t(r, "CheckOutDate").equals(range.getAttribute("End")))
            throw new Fault("301", "Reservation dates differ from the date range");
        if (in.isBefore(LocalDate.now())) throw new Fault("303", "Arrival date is in the past");
        int nights = nights(in, out);
        List<int[]> guests = guests(r);
        String money = t(r, "Money").isEmpty() ? s(h, "Currency") : currency(t(r, "Money"));
        Map<String, Object> plan = plan(h, rp[0], rp[1], in, nights, guests, money, lang(t(r, "Language")));
        if (!"Y".equals(plan.get("Available"))) throw new Fault("304", "Not available: " + plan.get("Message"));
        Booking b = new Booking();
        b.first = t(r, "FirstName");
        b.last = t(r, "LastName");
        b.email = t(r, "Email");
        b.phone = t(r, "PhoneHome");
        if (b.first.isEmpty() || b.last.isEmpty() || b.phone.isEmpty()) throw new Fault("401", "Customer name and phone are required");
        if (!b.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fault("402", "Invalid e-mail address");
        if (t(r, "CreditCardNumber").isEmpty() || t(r, "CreditCardNumberVerify").isEmpty() || t(r, "CreditCardHolder").isEmpty())
            throw new Fault("501", "Card number, security code and holder are required");
        if (!t(r, "CreditCardType").matches("VI|CA|AX")) throw new Fault("502", "Card type must be VI, CA or AX");
        String exp = t(r, "CreditCardExpiration");
        int month = exp.matches("\\d{4}|\\d{6}") ? Integer.parseInt(exp.substring(0, 2)) : 0;
        if (month < 1 || month > 12) throw new Fault("503", "Invalid card expiration");
        int year = Integer.parseInt(exp.substring(2)) + (exp.length() == 4 ? 2000 : 0);
        if (YearMonth.of(year, month).isBefore(YearMonth.now())) throw new Fault("504", "Card has expired");
        double stay = Double.parseDouble((String) plan.get("TotalStay")), pct = d(h, "Tax") / 100;
        boolean included = s(h, "TaxIncluded").equals("Y");
        b.tax = round(included ? stay - stay / (1 + pct) : stay * pct);
        b.total = included ? stay : round(stay + b.tax);
        b.number = Integer.toString(nextNumber++);
        b.hotel = s(h, "Code");
        b.plan = s(rp[1], "Code");
        b.in = in;
        b.out = out;
        b.guests = guests;
        b.money = money;
        bookings.put(b.number, b);
        return obj("Response", obj("ItineraryNumber", b.number));
    }

    /** reqHotelDisplay (AltTotal the stay before tax, AltTaxes its tax), or with cancel reqHotelCancel of an active reservation. */
    static Object display(Element r, boolean cancel) {
        Booking b = bookings.get(t(r, "ConfirmNumber"));
        if (b == null) throw new Fault("601", "Reservation " + t(r, "ConfirmNumber") + " not found");
        if (cancel) {
            if (!b.status.equals("1")) throw new Fault("602", "Reservation " + b.number + " is already cancelled");
            b.status = "3";
            b.cx = "CX" + b.number;
            return obj("HotelCancel", obj("ConfirmNumber", b.number, "CXNumber", b.cx));
        }
        int lang = lang(t(r, "Language"));
        String alt = t(r, "AltCurrency").isEmpty() ? b.money : currency(t(r, "AltCurrency"));
        JsonObject h = hotel(b.hotel);
        JsonObject[] rp = plan(h, b.plan);
        List<Object> rooms = new ArrayList<>();
        for (int[] g : b.guests) rooms.add(obj("Adults", "" + g[0], "Children", "" + g[1], "NameRoom", tx(rp[0], "Name", lang)));
        return obj("HotelDisplay", obj(
                "Reservation", obj("ConfirmNumber", b.number, "Status", b.status, "CXNumber", b.cx, "HotelName", s(h, "Name"),
                        "HotelAddress", s(h, "Address") + ", " + s(h, "City") + ", " + s(h, "State"),
                        "CheckInDate", b.in.format(DMY), "CheckOutDate", b.out.format(DMY), "RatePlanName", tx(rp[1], "Name", lang),
                        "AltTotal", money(convert(b.total - b.tax, s(h, "Currency"), alt)), "AltTaxes", money(convert(b.tax, s(h, "Currency"), alt)),
                        "AltMoney", alt),
                "Customer", obj("FirstName", b.first, "LastName", b.last, "Email", b.email, "PhoneHome", b.phone),
                "Rooms", obj("Room", rooms)));
    }

    /** The hotels of a city (Code or RefPoint, optionally HotelName) with their lowest nightly rate for the stay. */
    static Object index(Element r) {
        int lang = lang(t(r, "Language"));
        String alt = currency(t(r, "AltCurrency")), code = t(r, "Code"), ref = norm(t(r, "RefPoint")), name = norm(t(r, "HotelName"));
        LocalDate in = date(t(r, "StartDate"));
        int nights = nights(in, date(t(r, "EndDate")));
        List<int[]> guests = guests(r);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("Hotels")) {
            JsonObject h = e.getAsJsonObject();
            if (!(code.equalsIgnoreCase(s(h, "CityCode")) || ref.equals(norm(s(h, "City")))) || !norm(s(h, "Name")).contains(name)) continue;
            double low = Double.MAX_VALUE;
            for (JsonElement re : h.getAsJsonArray("Rooms"))
                for (JsonElement p : re.getAsJsonObject().getAsJsonArray("Plans")) {
                    Map<String, Object> plan = plan(h, re.getAsJsonObject(), p.getAsJsonObject(), in, nights, guests, alt, lang);
                    if (plan.get("Available").equals("Y")) for (Object price : (List<?>) plan.get("Price"))
                        low = Math.min(low, Double.parseDouble((String) ((Map<?, ?>) price).get("AltTotal2")));
                }
            list.add(obj("Code", s(h, "Code"), "Name", s(h, "Name"), "Category", s(h, "Category"), "RefPoint", s(h, "City"),
                    "CityCode", s(h, "CityCode"), "Address", s(h, "Address"), "Latitude", s(h, "Lat"), "Longitude", s(h, "Lon"),
                    "MainImage", IMG + s(h, "Code") + "_main.png", "Available", low < Double.MAX_VALUE ? "Y" : "N",
                    "LowRate", low < Double.MAX_VALUE ? money(low) : "0", "AltCurrency", alt));
        }
        return obj("Index", obj("Property", list));
    }

    /** A plan's guarantee (G card, D deposit of the first night) and cancellation rules for the stay. */
    static Object rules(Element r) {
        JsonObject h = hotel(t(r, "PropertyNumber"));
        JsonObject[] rp = plan(h, t(r, "RateCode"));
        int lang = lang(t(r, "Language"));
        LocalDate in = date(t(r, "CheckinDate"));
        int nights = nights(in, date(t(r, "CheckoutDate")));
        String alt = currency(t(r, "AltCurrency"));
        Map<String, Object> plan = plan(h, rp[0], rp[1], in, nights, guests(r), alt, lang);
        boolean deposit = s(rp[1], "GuarDep").equals("D");
        String[] guarantee = deposit
                ? new String[] {"Se cobra la primera noche al reservar.", "The first night is charged when booking."}
                : new String[] {"La tarjeta garantiza la reservación; se paga en el hotel.", "The card guarantees the booking; payment at the hotel."};
        return obj("Rules", obj("PropertyNumber", s(h, "Code"), "RateCode", s(rp[1], "Code"), "PlanName", plan.get("PlanName"),
                "Available", plan.get("Available"), "GuarDep", s(rp[1], "GuarDep"), "Guarantee", guarantee[lang],
                "Deposit", deposit ? ((Map<?, ?>) ((List<?>) plan.get("Price")).get(0)).get("AltTotal2") : "0.00",
                "Cancellation", tx(h, "CANC", lang), "CancelDeadline", in.minusDays(h.get("CxDays").getAsInt()).format(DMY),
                "AltCurrency", alt, "AltTotalStay", plan.get("AltTotalStay")));
    }

    /** One rate plan priced for the stay: per night the price of all rooms (AltTotal) and after the plan's discount (AltTotal2). */
    static Map<String, Object> plan(JsonObject h, JsonObject room, JsonObject p, LocalDate in, int nights, List<int[]> guests, String alt, int lang) {
        int maxAdults = room.get("MaxAdults").getAsInt(), maxChildren = room.get("MaxChildren").getAsInt();
        String why = "";
        for (int[] g : guests)
            if (g[0] > maxAdults || g[1] > maxChildren)
                why = lang == 0 ? "Máximo " + maxAdults + " adultos y " + maxChildren + " niños por habitación"
                        : "At most " + maxAdults + " adults and " + maxChildren + " children per room";
        String cur = s(h, "Currency");
        double discount = d(p, "Discount"), stay = 0, altStay = 0;
        List<Object> prices = new ArrayList<>();
        for (int i = 0; i < nights; i++) {
            LocalDate day = in.plusDays(i);
            boolean weekend = day.getDayOfWeek() == DayOfWeek.FRIDAY || day.getDayOfWeek() == DayOfWeek.SATURDAY;
            double night = round(d(p, "Price") * (weekend ? 1 + d(data, "Weekend") / 100 : 1)) * guests.size();
            double net = round(night * (1 - discount / 100)), altNet = convert(net, cur, alt);
            stay += net;
            altStay += altNet;
            prices.add(obj("Day", day.format(DMY), "AltTotal", money(convert(night, cur, alt)), "AltTotal2", money(altNet)));
        }
        return obj("PlanCode", s(p, "Code"), "PlanName", tx(p, "Name", lang), "PlanDescription", tx(room, "Name", lang) + " - " + tx(p, "Name", lang),
                "Available", why.isEmpty() ? "Y" : "N", "Message", why, "MaxAdults", "" + maxAdults, "MaxChildren", "" + maxChildren,
                "GuarDep", s(p, "GuarDep"), "DescPromotion", discount > 0 ? s(p, "Discount") + "%" : "", "Currency", cur, "AltCurrency", alt,
                "TotalStay", money(stay), "AltTotalStay", money(altStay), "AvgRate", money(stay / nights), "AltAvgRate", money(altStay / nights),
                "Price", prices);
    }

    // ---- helpers ----

    static JsonObject hotel(String code) {
        for (JsonElement e : data.getAsJsonArray("Hotels"))
            if (s(e.getAsJsonObject(), "Code").equals(code)) return e.getAsJsonObject();
        throw new Fault("201", "Unknown hotel " + code);
    }

    /** {room, plan} of the hotel's plan with that code. */
    static JsonObject[] plan(JsonObject h, String code) {
        for (JsonElement r : h.getAsJsonArray("Rooms"))
            for (JsonElement p : r.getAsJsonObject().getAsJsonArray("Plans"))
                if (s(p.getAsJsonObject(), "Code").equals(code)) return new JsonObject[] {r.getAsJsonObject(), p.getAsJsonObject()};
        throw new Fault("202", "Unknown rate plan " + code + " at hotel " + s(h, "Code"));
    }

    /** {adults, children} of every Room element; at least one room with one adult each. */
    static List<int[]> guests(Element r) {
        List<int[]> list = new ArrayList<>();
        NodeList rooms = r.getElementsByTagName("Room");
        try {
            for (int i = 0; i < rooms.getLength(); i++) {
                Element room = (Element) rooms.item(i);
                int[] g = {Integer.parseInt(t(room, "Adults")), Integer.parseInt(t(room, "Children"))};
                if (g[0] < 1 || g[1] < 0) throw new NumberFormatException();
                list.add(g);
            }
        } catch (NumberFormatException e) {
            list.clear();
        }
        if (list.isEmpty()) throw new Fault("305", "Every room needs one adult or more");
        return list;
    }

    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            throw new Fault("301", "Invalid date '" + s + "', expected yyyyMMdd");
        }
    }

    static int nights(LocalDate in, LocalDate out) {
        long n = ChronoUnit.DAYS.between(in, out);
        if (n < 1 || n > 30) throw new Fault("302", "Stay must be 1 to 30 nights");
        return (int) n;
    }

    static String currency(String c) {
        if (!data.getAsJsonObject("Fx").has(c.toUpperCase())) throw new Fault("306", "Unknown currency '" + c + "'");
        return c.toUpperCase();
    }

    static double convert(double amount, String from, String to) {
        JsonObject fx = data.getAsJsonObject("Fx");
        return round(amount / d(fx, from) * d(fx, to));
    }

    static int lang(String s) {
        return s.toLowerCase().startsWith("en") ? 1 : 0;
    }

    static String norm(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").trim().toUpperCase();
    }

    static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }

    static String money(double x) {
        return String.format(Locale.US, "%.2f", x);
    }

    static String t(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }

    static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static double d(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    static String tx(JsonObject o, String key, int lang) {
        return o.getAsJsonArray(key).get(lang).getAsString();
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    /** A 96x64 PNG of one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        int w = 96, h = 64, c = name.hashCode() | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int i = y * (1 + w * 3) + 1 + x * 3;
                raw[i] = (byte) (c >> 16);
                raw[i + 1] = (byte) (c >> 8);
                raw[i + 2] = (byte) c;
            }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] bytes) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(bytes);
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(bytes.length);
        o.writeBytes(type);
        o.write(bytes);
        o.writeInt((int) crc.getValue());
    }
}
