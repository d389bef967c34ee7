package com.sj4399.gamehelper.hpjy.event;

/**
 * Delete requests of the personal homepage's message board.
 */
public class DeleteEvents {

    /**
     * Asks to delete the board message id, shown at position.
     */
    public static class MessageDeleteEvent {
        public String id;
        public int position;

        public MessageDeleteEvent(String id, int position) {
            this.id = id;
            this.position = position;
        }
    }
}
