import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PGraphics;
import processing.core.PImage;

public class Diagramas_de_Fases extends PApplet {
        PFont fontButton;

        // caixa de texto
        class Textbox {
          int x;
          int y;
          boolean OnFocus;
          int Fontsize;
          int TWidth;
          int THeight;
          int Border;
          int TColour;
          PGraphics textbox;
          PGraphics border;
          PImage trickery;
          String typed;
          String cursorbuffer;
          int CursorCharIndex;
          float Margin;
          
          Textbox(int x, int y, int TWidth, int THeight, String text, int Border, float MARGIN, int TColour) {
            this.x=x;
            this.y=y;
            this.TWidth=TWidth;
            this.THeight=THeight;
            this.cursorbuffer=text;
            this.typed=text;
            this.Border=Border;
            // The inner surface is smaller than the box by Border on each side; Border must stay
            // under half of TWidth and THeight or the size is not positive.
            textbox = createGraphics(TWidth-2*Border, THeight-2*Border, "processing.core.PGraphics2D");
            trickery = createImage(TWidth, THeight, RGB);
            border = createGraphics(TWidth, THeight, "processing.core.PGraphics2D");
            OnFocus=false;
            // The caret starts at the end of the initial text; cursorbuffer always holds the text
            // before the caret.
            CursorCharIndex=typed.length();
            CalculateFont();
            textbox.imageMode(CENTER); 
            border.imageMode(CENTER); 
            this.TColour=TColour;
            this.Margin=MARGIN;
          }
          
          public void CalculateFont() {
            // The font fills the inner height, so the text tracks THeight and Border.
            this.Fontsize=THeight-2*Border;
          } 
          
          // copia o fundo sob a caixa, escurecendo a borda superior/direita e clareando a inferior/esquerda
          public void buildtrickery() {
            int x;
            int y;
            int c;
            trickery.loadPixels();
            for (int i=0; i<trickery.pixels.length; i++) { 
              x=i%TWidth;
              y=i/TWidth;
              // Pixel index i maps to column i%TWidth and row i/TWidth of a box centred on
              // (this.x, this.y), so the screen sample must come from the canvas before this box
              // is drawn over it.
              c=get(this.x-parseInt(TWidth/2)+i%TWidth, this.y-
                    parseInt(THeight/2)+i/TWidth);
              // Top band above the diagonal y<x and right band below the diagonal shifted by
              // TWidth-THeight are darkened; interior pixels are copied unchanged; the rest
              // (bottom and left bands) are lightened. The diagonals make the corner joins
              // slanted.
              if ((y<Border&&y<x)||(x>=TWidth-Border&&y<=x-(TWidth-THeight))) {
                c=lerpColor(color(0), c, 0.8F);
              }
              else if ((y<THeight-Border)&&x>=Border) {
              }
              else {
                c=lerpColor(color(255), c, 0.8F);
              }
              trickery.pixels[i]=c;
            }  
            trickery.updatePixels();    
          } 
          
          public void KeyControl() {
            if (key==BACKSPACE&&CursorCharIndex>0) {
              typed=typed.substring(0, CursorCharIndex-1)+typed.substring(CursorCharIndex, typed.length());
              CursorCharIndex--;
            }  
            else {
              if (key==DELETE&&CursorCharIndex<typed.length()) {
                typed=typed.substring(0, CursorCharIndex)+typed.substring(CursorCharIndex+1, typed.length());
              }
              else {
                // Only printable keys are inserted; the else chain already handled
                // Backspace/Delete at valid positions, and at the ends they fall through here and
                // are ignored.
                if (key!=CODED && key!=ENTER && key!=RETURN && key!=DELETE && key!=BACKSPACE) {
                  typed=typed.substring(0, CursorCharIndex)+key+typed.substring(CursorCharIndex, typed.length());       
                  CursorCharIndex++;
                }
              } 
            }
            if (key==ENTER || key==RETURN) {
              OnFocus=false;
            }
            if (key==CODED) {
              switch(keyCode) {
              case LEFT: 
                if (CursorCharIndex>0) {
                  CursorCharIndex--;
                }
                break;
              case RIGHT: 
                if (CursorCharIndex<typed.length()) {
                  CursorCharIndex++;
                }
                break;
              // Key codes 36 and 35 are matched directly for Home and End.
              case 36: // Home
                CursorCharIndex=0;
                break;
              case 35: // End
                CursorCharIndex=typed.length();
                break;
              }
            }
            cursorbuffer=typed.substring(0, CursorCharIndex);
          } 
          
          public void keyPressed() {
            if (OnFocus) {
              KeyControl();
            }
          }
          
          public void mouseClicked() {
            float x1=0;
            float x2=0;
            int index=-1;
            float x = abs(mouseX-this.x);
            float y = abs(mouseY-this.y);
            // Click inside the box gives it focus; a click anywhere else removes focus.
            if ((x<=TWidth/2)&&(y<=THeight/2)) {
              OnFocus=true;
              if (typed.length()>0) {
                x2=(this.x+5)-textbox.textWidth(typed)/2;
                for (int i=1; i<typed.length()+1&&index==-1; i++) {
                  x1=x2;
                  // Caret placement: walk prefixes of the text; x2 is the screen x after i chars,
                  // x1 the x before. The first time the mouse is closer to the previous boundary,
                  // the caret goes there; if never, it goes to the end.
                  x2=(this.x+5)-textbox.textWidth(typed)/2+textbox.textWidth(typed.substring(0, i));
                  if (abs(mouseX-x2)>abs(mouseX-x1)) {
                    index=i-1;
                  }
                }
                if (index==-1) {
                  index=typed.length();
                } 
                CursorCharIndex=index;
                cursorbuffer=typed.substring(0, CursorCharIndex);
              }
            }
            else {
              OnFocus=false;
            }
          } 
          
          public void display() {
            textbox.beginDraw();
            TextOverlay();
            textbox.endDraw();
            image(border, x, y);
            image(textbox, x, y);
          } 
          
          public void TextOverlay() {
            float dx;
            textbox.pushMatrix(); 
            textbox.smooth();
            buildtrickery();
            border.image(trickery, TWidth/2, THeight/2);
            textbox.image(trickery, textbox.width/2, textbox.height/2);
            textbox.fill(TColour);
            textbox.textFont(fontButton, Fontsize);
            textbox.textAlign(CENTER, CENTER);
            // Screen x of the caret: right edge of the centred text minus the width of the text
            // after the caret. E.g. width 100, text 40 wide, 10 of it before the caret: 50+20-30 =
            // 40.
            float x= (textbox.width/2+textbox.textWidth(typed)/2)-
            (textbox.textWidth(typed)-textbox.textWidth(cursorbuffer));
            // When the caret passes 90% or falls under 10% of the box width, the text is shifted
            // so the caret comes back into view; Margin scales the shift by TWidth.
            if (x>0.9F*textbox.width) {
              dx = x-textbox.width+Margin*TWidth;
              textbox.translate(-dx, 0);
            }
            if (x<0.1F*textbox.width) {
              dx = x-textbox.width+(1-Margin)*TWidth;
              textbox.translate(-dx, 0);
            }
            textbox.text(typed, textbox.width/2, textbox.height/2);
            textbox.stroke(0);
            if (OnFocus) {
              if (AUX_PulseSwitch(400)) {
                textbox.line(x, 0.1F*textbox.height, x, 0.9F*textbox.height);
              }
            }
            // Without focus the caret index is reset to the middle of the text, so the text scroll
            // is recomputed around its centre.
            if (!OnFocus) {
              CursorCharIndex=typed.length()/2;
              cursorbuffer=typed.substring(0, CursorCharIndex);
            }
            textbox.popMatrix();
          } 
          
          public String getText() {
            return typed;
          }
          public void setText(String text) {
            this.cursorbuffer=text;
            this.typed=text;
            CursorCharIndex=typed.length();
          }
        }
        
        
// uma divisória
public void div (String Title, String subtitle, float x, float y) {
    int tamanho;
    
    textAlign(CENTER);
    text(Title, x, y);
    
    // The divider line spans 10 pixels per character of the longer string on each side of x.
    if (Title.length() > subtitle.length())
        tamanho = Title.length();
    else
        tamanho = subtitle.length();

    stroke(0);
    line(x-10*tamanho, y+3, x+10*tamanho, y+3);
    
    text(subtitle, x, y+20);
    
    textAlign(LEFT);
}

// isso permite usar uma sub-fonte dentro da principal
public void sub (String s, PFont font, int originalTSize, float x, float y) {
    // Draws at two thirds of the size, then restores the original size for later text.
    textFont(font, originalTSize/1.5F);
    text(s, x, y);
    textFont(font, originalTSize);
}

}
