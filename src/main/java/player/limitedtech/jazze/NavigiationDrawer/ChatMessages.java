package player.limitedtech.jazze.NavigiationDrawer;

// One chat message between the user and the app's team (a Firebase node and a Gson cache entry).
public class ChatMessages {

    private String message, time, date, whoSend, seen;

    public ChatMessages() {
    }

    public ChatMessages(String message, String time, String date, String whoSend, String seen) {
        this.message = message;
        this.time = time;
        this.date = date;
        this.whoSend = whoSend;
        this.seen = seen;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getWhoSend() {
        return whoSend;
    }

    public String getSeen() {
        return seen;
    }
}
